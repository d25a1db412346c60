// Stand-in for Minecraft's chunk generator: flat terrain, then the biome's features.
package net.minecraft.world.gen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraftforge.registries.ForgeRegistries;

public class ChunkGenerator<C extends GenerationSettings> {
	public static final int SURFACE = 64;
	private final List<BlockState> naturalStone = Arrays.asList(state("stone"), state("granite"), state("diorite"), state("andesite"));

	public static BlockState state(String id) {
		return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id)).func_176223_P();
	}

	public boolean isNaturalStone(BlockState state) {
		return naturalStone.contains(state);
	}

	/**
	 * Flat terrain with bedrock at y 0, stone up to 60, dirt up to 63 and grass at 64, unlike
	 * Minecraft's noise-based generators.
	 */
	public void generateTerrain(Chunk chunk) {
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				for (int y = 0; y <= SURFACE; y++) {
					String id = y == 0 ? "bedrock" : y <= 60 ? "stone" : y < SURFACE ? "dirt" : "grass_block";
					chunk.setBlockState(new BlockPos(x, y, z), state(id));
				}
			}
		}
	}

	public void decorate(IWorld world, Chunk chunk, Random random) {
		BlockPos corner = new BlockPos(chunk.func_76632_l().func_180334_c(), 0, chunk.func_76632_l().func_180333_d());
		for (GenerationStage.Decoration stage : GenerationStage.Decoration.values()) {
			for (ConfiguredFeature<?, ?> feature : new ArrayList<>(chunk.getBiome().func_203607_a(stage))) {
				feature.func_222734_a(world, this, random, corner);
			}
		}
	}
}
