// Stand-in for Minecraft's chunk: 16 x 256 x 16 block states, its tile entities and its biome.
package net.minecraft.world.chunk;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

public class Chunk {
	private final World world;
	private final ChunkPos pos;
	private final Biome biome;
	private final BlockState[] blocks = new BlockState[16 * 256 * 16];
	private final Map<BlockPos, TileEntity> tiles = new HashMap<>();

	public Chunk(World world, ChunkPos pos, Biome biome, BlockState fill) {
		this.world = world;
		this.pos = pos;
		this.biome = biome;
		java.util.Arrays.fill(blocks, fill);
	}

	public ChunkPos func_76632_l() {
		return pos;
	}

	public World getWorld() {
		return world;
	}

	public Biome getBiome() {
		return biome;
	}

	private static int index(BlockPos pos) {
		return pos.func_177956_o() << 8 | (pos.func_177952_p() & 15) << 4 | pos.func_177958_n() & 15;
	}

	private static boolean inHeight(BlockPos pos) {
		return pos.func_177956_o() >= 0 && pos.func_177956_o() < 256;
	}

	/**
	 * Out-of-height positions give null here, while Minecraft's chunk gives air.
	 */
	public BlockState getBlockState(BlockPos pos) {
		return inHeight(pos) ? blocks[index(pos)] : null;
	}

	/**
	 * Returns true for any in-height write and rebuilds the tile entity even when the state is
	 * unchanged, while Minecraft's chunk returns the previous state, or null if nothing changed,
	 * and calls the blocks' replace and add hooks.
	 */
	public boolean setBlockState(BlockPos pos, BlockState state) {
		if (!inHeight(pos)) {
			return false;
		}
		blocks[index(pos)] = state;
		tiles.remove(pos);
		if (state.func_177230_c().hasTileEntity(state)) {
			TileEntity tile = state.func_177230_c().createTileEntity(state, world);
			tile.func_226984_a_(world, pos);
			tiles.put(pos, tile);
		}
		return true;
	}

	public TileEntity getTileEntity(BlockPos pos) {
		return tiles.get(pos);
	}

	public Collection<TileEntity> getTileEntities() {
		return tiles.values();
	}

	public BlockState[] getBlockStates() {
		return blocks;
	}
}
