// Stand-in for Minecraft's world generation feature, with the vanilla features the world uses.
package net.minecraft.world.gen.feature;

import com.mojang.datafixers.Dynamic;

import java.util.Random;
import java.util.function.Function;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationSettings;

/**
 * The deserializer is dropped here, while Minecraft keeps it to read configurations.
 */
public abstract class Feature<FC extends IFeatureConfig> {
	public static final Feature<OreFeatureConfig> field_202290_aj = new Feature<OreFeatureConfig>(null) {
		@Override
		public boolean func_212245_a(IWorld world, ChunkGenerator<? extends GenerationSettings> generator, Random random,
									 BlockPos pos, OreFeatureConfig config) {
			boolean placed = false;
			// Minecraft's ore feature fills a blob around a random line; this stub instead steps
			// one block along a random axis, size times.
			for (int i = 0; i < config.field_202443_c; i++) {
				if (world.func_175667_e(pos) && generator.isNaturalStone(world.func_180495_p(pos))) {
					placed |= world.func_180501_a(pos, config.field_202444_d, 2);
				}
				int axis = random.nextInt(3);
				int step = random.nextBoolean() ? 1 : -1;
				pos = pos.func_177982_a(axis == 0 ? step : 0, axis == 1 ? step : 0, axis == 2 ? step : 0);
			}
			return placed;
		}
	};
	public static final Feature<ReplaceBlockConfig> field_202294_an = new Feature<ReplaceBlockConfig>(null) {
		@Override
		public boolean func_212245_a(IWorld world, ChunkGenerator<? extends GenerationSettings> generator, Random random,
									 BlockPos pos, ReplaceBlockConfig config) {
			BlockState state = world.func_180495_p(pos);
			return state == config.field_202457_a && world.func_180501_a(pos, config.field_202458_b, 2);
		}
	};
	public static final Feature<DecoratedFeatureConfig> field_214483_aA = new Feature<DecoratedFeatureConfig>(null) {
		@Override
		public boolean func_212245_a(IWorld world, ChunkGenerator<? extends GenerationSettings> generator, Random random,
									 BlockPos pos, DecoratedFeatureConfig config) {
			return config.field_214690_b.func_215093_a(world, generator, random, pos, config.field_214689_a);
		}
	};

	public Feature(Function<Dynamic<?>, ? extends FC> deserializer) {
	}

	public ConfiguredFeature<FC, ?> func_225566_b_(FC config) {
		return new ConfiguredFeature<>(this, config);
	}

	public abstract boolean func_212245_a(IWorld world, ChunkGenerator<? extends GenerationSettings> generator, Random random,
										  BlockPos pos, FC config);
}
