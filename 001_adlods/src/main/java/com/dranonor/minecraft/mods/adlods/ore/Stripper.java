/*
 * Each world gets one Stripper, found through getFor, whose taken map holds, per chunk, the states
 * it removed. stripChunk and stripChunksAround fill that map while setting blocks to air.
 * dressChunk, dressChunksAround and dressAllChunks write the states back and forget them, so a
 * chunk must be stripped before a dress call has anything to undo.
 */
package com.dranonor.minecraft.mods.adlods.ore;

import com.dranonor.minecraft.forge.math.GameBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BiPredicate;
import java.util.function.Consumer;

import net.minecraft.block.BlockState;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.IWorld;
import net.minecraftforge.registries.ForgeRegistries;

/** Takes away every block of a chunk but those that pass a test (the ores), to show what lies underground, and remembers what it took so that dressing the chunk puts it back. */
public class Stripper {

	public static final int RADIUS = 1;

	/**
	 * Weak keys let a world that is no longer referenced elsewhere drop its stripper along with
	 * the states it still holds.
	 */
	static final Map<IWorld, Stripper> STRIPPERS = new WeakHashMap<>();

	protected final Map<ChunkPos, Map<BlockPos, BlockState>> taken = new HashMap<>();

	public static Stripper getFor(IWorld world) {
		return STRIPPERS.computeIfAbsent(world, key -> new Stripper());
	}

	public void stripChunk(IWorld world, ChunkPos chunkPos, BiPredicate<IWorld, BlockPos> keep) {
		// A chunk for which func_217354_b is false is left as it is, and nothing is recorded for
		// it.
		if (!world.func_217354_b(chunkPos.field_77276_a, chunkPos.field_77275_b)) {
			return;
		}
		BlockState air = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("air")).func_176223_P();
		// Reuses an earlier map for the chunk, so a second strip adds to the first: blocks already
		// turned to air are skipped by the identity check below, and dressing still restores
		// everything.
		Map<BlockPos, BlockState> chunkTaken = taken.computeIfAbsent(chunkPos, key -> new HashMap<>());
		for (int y = GameBounds.HEIGHT.getIntBounds().getMin(); y <= GameBounds.HEIGHT.getIntBounds().getMax(); y++) {
			for (int x = chunkPos.func_180334_c(); x < chunkPos.func_180334_c() + 16; x++) {
				for (int z = chunkPos.func_180333_d(); z < chunkPos.func_180333_d() + 16; z++) {
					BlockPos pos = new BlockPos(x, y, z);
					BlockState state = world.func_180495_p(pos);
					if (state != air && !keep.test(world, pos)) {
						chunkTaken.put(pos, state);
						world.func_180501_a(pos, air, 18);
					}
				}
			}
		}
	}

	public void stripChunksAround(IWorld world, ChunkPos centerPos, BiPredicate<IWorld, BlockPos> keep) {
		around(centerPos, chunkPos -> stripChunk(world, chunkPos, keep));
	}

	public void dressChunk(IWorld world, ChunkPos chunkPos) {
		// Removing the entry first makes a second dress of the same chunk do nothing.
		Map<BlockPos, BlockState> chunkTaken = taken.remove(chunkPos);
		if (chunkTaken != null) {
			chunkTaken.forEach((pos, state) -> world.func_180501_a(pos, state, 18));
		}
	}

	public void dressChunksAround(IWorld world, ChunkPos centerPos) {
		around(centerPos, chunkPos -> dressChunk(world, chunkPos));
	}

	public void dressAllChunks(IWorld world) {
		// Copies the keys because dressChunk removes entries from taken while this loops.
		new ArrayList<>(taken.keySet()).forEach(chunkPos -> dressChunk(world, chunkPos));
	}

	protected static void around(ChunkPos centerPos, Consumer<ChunkPos> action) {
		// With RADIUS 1 the offsets run from -1 to 1 on both axes, so 9 chunks including the
		// centre; around [0, 0] that is [-1, -1] to [1, 1].
		for (int x = -RADIUS; x <= RADIUS; x++) {
			for (int z = -RADIUS; z <= RADIUS; z++) {
				action.accept(new ChunkPos(centerPos.field_77276_a + x, centerPos.field_77275_b + z));
			}
		}
	}
}
