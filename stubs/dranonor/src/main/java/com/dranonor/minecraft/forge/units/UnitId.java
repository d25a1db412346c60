// Replacement of the dranonor library: the id of a block (ns:path) or of a block tag (#ns:path).
package com.dranonor.minecraft.forge.units;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.tags.Tag;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class UnitId {
	private final boolean tag;
	private final ResourceLocation location;

	private UnitId(boolean tag, ResourceLocation location) {
		this.tag = tag;
		this.location = location;
	}

	public static UnitId from(String text) {
		String id = text.trim();
		boolean tag = id.startsWith("#");
		id = tag ? id.substring(1).trim() : id;
		return new UnitId(tag, id.isEmpty() ? null : new ResourceLocation(id));
	}

	public static UnitId from(Enum<?> constant, String namespace) {
		return new UnitId(false, new ResourceLocation(namespace.isEmpty() ? "minecraft" : namespace,
				constant.name().toLowerCase(Locale.ROOT)));
	}

	public boolean isEmpty() {
		return location == null;
	}

	public Set<BlockState> getAllMatchedBlockStates() {
		Set<BlockState> states = new LinkedHashSet<>();
		if (tag) {
			Tag<Block> blocks = BlockTags.func_199896_a().func_199910_a(location);
			if (blocks != null) {
				blocks.func_199885_a().forEach(block -> states.add(block.func_176223_P()));
			}
		} else if (!isEmpty() && ForgeRegistries.BLOCKS.getValue(location) != null) {
			states.add(ForgeRegistries.BLOCKS.getValue(location).func_176223_P());
		}
		return Collections.unmodifiableSet(states);
	}

	public BlockState getFirstMatchedState() {
		Set<BlockState> states = getAllMatchedBlockStates();
		return states.isEmpty() ? null : states.iterator().next();
	}

	@Override
	public String toString() {
		return isEmpty() ? "" : (tag ? "#" : "") + location;
	}
}
