// Replacement of the dranonor library: the block states that a list of block ids and #tags names.
package com.dranonor.minecraft.forge.blocks;

import com.dranonor.minecraft.forge.units.UnitId;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.block.BlockState;

public final class BlockStatesSet {
	public static Set<BlockState> parseFrom(String[] ids) {
		Set<BlockState> states = new HashSet<>();
		for (String id : ids) {
			states.addAll(UnitId.from(id).getAllMatchedBlockStates());
		}
		return states;
	}
}
