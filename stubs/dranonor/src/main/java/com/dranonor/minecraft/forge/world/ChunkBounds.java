// Replacement of the dranonor library: a chunk's block ranges along x and z.
package com.dranonor.minecraft.forge.world;

import com.dranonor.common.IntBounds;

import net.minecraft.util.math.ChunkPos;

public class ChunkBounds {
	private final IntBounds x;
	private final IntBounds z;

	private ChunkBounds(IntBounds x, IntBounds z) {
		this.x = x;
		this.z = z;
	}

	public static ChunkBounds from(ChunkPos pos) {
		return new ChunkBounds(IntBounds.from(pos.func_180334_c(), pos.func_180334_c() + 15),
				IntBounds.from(pos.func_180333_d(), pos.func_180333_d() + 15));
	}

	public IntBounds getX() {
		return x;
	}

	public IntBounds getZ() {
		return z;
	}
}
