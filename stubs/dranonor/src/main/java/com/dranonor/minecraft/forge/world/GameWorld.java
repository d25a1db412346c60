// Replacement of the dranonor library: questions about a world.
package com.dranonor.minecraft.forge.world;

import net.minecraft.block.BlockState;
import net.minecraft.tags.Tag;
import net.minecraft.tags.BlockTags;
import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;

public final class GameWorld {
	public static boolean isServerSide(IWorld world) {
		return !world.func_201670_d();
	}

	public static boolean isAirBlock(IWorld world, BlockPos pos) {
		return world.func_175623_d(pos);
	}

	public static boolean isOreBlock(IWorld world, BlockPos pos) {
		BlockState state = world.func_180495_p(pos);
		Tag<Block> ores = BlockTags.func_199896_a().func_199910_a(new ResourceLocation("forge", "ores"));
		return state != null && ores != null && ores.func_199685_a_(state.func_177230_c());
	}
}
