// Stand-in for Forge's chunk data events: a chunk's saved compound, read back or about to be written.
package net.minecraftforge.event.world;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.chunk.Chunk;

public class ChunkDataEvent extends WorldEvent {
	private final Chunk chunk;
	private final CompoundNBT data;

	public ChunkDataEvent(Chunk chunk, CompoundNBT data) {
		super(chunk.getWorld());
		this.chunk = chunk;
		this.data = data;
	}

	public Chunk getChunk() {
		return chunk;
	}

	public CompoundNBT getData() {
		return data;
	}

	public static class Load extends ChunkDataEvent {
		public Load(Chunk chunk, CompoundNBT data) {
			super(chunk, data);
		}
	}

	public static class Save extends ChunkDataEvent {
		public Save(Chunk chunk, CompoundNBT data) {
			super(chunk, data);
		}
	}
}
