/*
 * Marks a generated deposit on the surface. The block list comes from the indicator key of a
 * deposit config, and placeFor scans the deposit's column from the top down and sets a block above
 * the first block that is not air.
 */
package com.dranonor.minecraft.mods.adlods.ore;

import com.dranonor.minecraft.forge.blocks.BlockStatesSet;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.math.GameBounds;
import com.dranonor.minecraft.forge.world.GameWorld;

import java.util.Set;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;

public class Indicator {

	protected final Set<BlockState> blocks;

	public Indicator(UnitConfig config, String category) {
		this.blocks = BlockStatesSet.parseFrom(UnitConfig.getStrArray(config,
				category,
				"indicator",
				new String[] {"minecraft:torch"},
				"Defines the block placed on the surface above a generated deposit to mark it.\n"
				+ "Empty: no indicator."));
	}

	public boolean placeFor(IWorld world, DepositGenResult result) {
		// Nothing is placed when the configured list is empty or the deposit produced no blocks.
		if (blocks.isEmpty() || result.isEmpty()) {
			return false;
		}
		for (int y = GameBounds.HEIGHT.getIntBounds().getMax() - 1; y >= GameBounds.HEIGHT.getIntBounds().getMin(); y--) {
			BlockPos pos = new BlockPos(result.pos.func_177958_n(), y, result.pos.func_177952_p());
			if (!GameWorld.isAirBlock(world, pos)) {
				// Sets the first state the set yields one above the found block, so a top block at
				// y=70 gets its marker at y=71.
				return world.func_180501_a(pos.func_177982_a(0, 1, 0), blocks.iterator().next(), 18);
			}
		}
		// Reached only when the whole column is air.
		return false;
	}
}
