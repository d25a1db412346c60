// Stand-in for Minecraft's world interface.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.dimension.Dimension;

public interface IWorld extends IBlockReader {
	boolean func_201670_d();

	boolean func_180501_a(BlockPos pos, BlockState state, int flags);

	boolean func_175623_d(BlockPos pos);

	boolean func_175667_e(BlockPos pos);

	boolean func_217354_b(int chunkX, int chunkZ);

	Dimension func_201675_m();

	Biome func_226691_t_(BlockPos pos);
}
