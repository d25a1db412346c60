// Stand-in for Minecraft's world: loaded chunks in memory, their blocks and tile entities.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.dimension.Dimension;
import net.minecraft.world.dimension.DimensionType;

public abstract class World implements IWorld {
	protected final Map<ChunkPos, Chunk> chunks = new LinkedHashMap<>();
	private final Dimension dimension = new Dimension(this, DimensionType.field_223227_a_);

	public Chunk getChunk(BlockPos pos) {
		return chunks.get(new ChunkPos(pos));
	}

	public Iterable<Chunk> getLoadedChunks() {
		return new ArrayList<>(chunks.values());
	}

	@Override
	public BlockState func_180495_p(BlockPos pos) {
		Chunk chunk = getChunk(pos);
		return chunk == null ? null : chunk.getBlockState(pos);
	}

	@Override
	public TileEntity func_175625_s(BlockPos pos) {
		Chunk chunk = getChunk(pos);
		return chunk == null ? null : chunk.getTileEntity(pos);
	}

	@Override
	public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
		Chunk chunk = getChunk(pos);
		return chunk != null && chunk.setBlockState(pos, state);
	}

	public boolean func_175656_a(BlockPos pos, BlockState state) {
		return func_180501_a(pos, state, 3);
	}

	@Override
	public boolean func_175623_d(BlockPos pos) {
		BlockState state = func_180495_p(pos);
		return state == null || state.func_177230_c().getRegistryName().toString().equals("minecraft:air");
	}

	@Override
	public boolean func_175667_e(BlockPos pos) {
		return getChunk(pos) != null;
	}

	@Override
	public boolean func_217354_b(int chunkX, int chunkZ) {
		return chunks.containsKey(new ChunkPos(chunkX, chunkZ));
	}

	@Override
	public boolean func_201670_d() {
		return false;
	}

	@Override
	public Dimension func_201675_m() {
		return dimension;
	}

	@Override
	public Biome func_226691_t_(BlockPos pos) {
		Chunk chunk = getChunk(pos);
		return chunk == null ? null : chunk.getBiome();
	}

	/**
	 * An empty body here, while Minecraft's server world sends the change to watching clients.
	 */
	public void func_184138_a(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	public void tick() {
		for (Chunk chunk : getLoadedChunks()) {
			for (TileEntity tile : new ArrayList<>(chunk.getTileEntities())) {
				if (tile instanceof ITickableTileEntity) {
					((ITickableTileEntity) tile).func_73660_a();
				}
			}
		}
	}
}
