// Stand-in for Minecraft's placement: the positions in a chunk where a feature is tried.
package net.minecraft.world.gen.placement;

import com.mojang.datafixers.Dynamic;

import java.util.Random;
import java.util.function.Function;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationSettings;

public abstract class Placement<DC extends IPlacementConfig> {
	public static final Placement<CountRangeConfig> field_215028_n = new Placement<CountRangeConfig>(null) {
		@Override
		public Stream<BlockPos> func_212848_a_(IWorld world, ChunkGenerator<? extends GenerationSettings> generator,
											   Random random, CountRangeConfig config, BlockPos pos) {
			return IntStream.range(0, config.field_202469_a).mapToObj(i -> pos.func_177982_a(random.nextInt(16),
					config.field_202470_b + random.nextInt(config.field_202472_d - config.field_202470_b), random.nextInt(16)));
		}
	};

	/**
	 * The deserializer is dropped here, while Minecraft keeps it to read configurations.
	 */
	public Placement(Function<Dynamic<?>, ? extends DC> deserializer) {
	}

	public ConfiguredPlacement<DC> func_227446_a_(DC config) {
		return new ConfiguredPlacement<>(this, config);
	}

	public abstract Stream<BlockPos> func_212848_a_(IWorld world, ChunkGenerator<? extends GenerationSettings> generator,
													Random random, DC config, BlockPos pos);
}
