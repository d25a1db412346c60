// Stand-in for Minecraft's server world: generates new chunks, and loads and saves chunk data in its folder.
package net.minecraft.world.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationSettings;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkDataEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike Minecraft's server world, which loads and generates chunks through its chunk provider,
 * this stub does both itself, synchronously, inside loadAround.
 */
public class ServerWorld extends World {
	private final File dir;
	private final ChunkGenerator<GenerationSettings> generator = new ChunkGenerator<>();
	private final Random random = new Random();

	public ServerWorld(File dir) {
		this.dir = dir;
		dir.mkdirs();
	}

	private File fileOf(ChunkPos pos) {
		// Each chunk gets its own gzip-compressed Java-serialized file here, unlike Minecraft,
		// which keeps chunks in region files.
		return new File(dir, "c." + pos.field_77276_a + "." + pos.field_77275_b + ".dat");
	}

	/** Biomes lie in bands 8 chunks wide along x. */
	private static Biome biomeOf(ChunkPos pos) {
		// Minecraft takes biomes from a biome provider per position, not from registry order.
		List<Biome> biomes = new ArrayList<>(ForgeRegistries.BIOMES.getValues());
		return biomes.get((pos.field_77276_a >> 3 & 1) % biomes.size());
	}

	public List<Chunk> loadAround(BlockPos center, int radius) {
		List<Chunk> generated = new ArrayList<>();
		ChunkPos middle = new ChunkPos(center);
		for (int x = middle.field_77276_a - radius; x <= middle.field_77276_a + radius; x++) {
			for (int z = middle.field_77275_b - radius; z <= middle.field_77275_b + radius; z++) {
				ChunkPos pos = new ChunkPos(x, z);
				if (!chunks.containsKey(pos)) {
					if (fileOf(pos).isFile()) {
						load(pos);
					} else {
						generated.add(generate(pos));
					}
				}
			}
		}
		return generated;
	}

	private Chunk generate(ChunkPos pos) {
		Chunk chunk = new Chunk(this, pos, biomeOf(pos), ChunkGenerator.state("air"));
		chunks.put(pos, chunk);
		generator.generateTerrain(chunk);
		generator.decorate(this, chunk, random);
		return chunk;
	}

	private void load(ChunkPos pos) {
		CompoundNBT data;
		try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(new FileInputStream(fileOf(pos))))) {
			data = (CompoundNBT) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException("Chunk " + pos + " can't be read", e);
		}
		CompoundNBT level = data.func_74775_l("Level");
		Chunk chunk = new Chunk(this, pos, ForgeRegistries.BIOMES.getValue(new ResourceLocation(level.func_74779_i("Biome"))),
				ChunkGenerator.state("air"));
		chunks.put(pos, chunk);
		String[] palette = level.func_74779_i("Palette").split(" ");
		int[] blocks = level.func_74759_k("Blocks");
		for (int i = 0; i < blocks.length; i++) {
			if (blocks[i] != 0) {
				chunk.setBlockState(new BlockPos(i & 15, i >> 8, i >> 4 & 15), ChunkGenerator.state(palette[blocks[i]]));
			}
		}
		MinecraftForge.EVENT_BUS.post(new ChunkDataEvent.Load(chunk, data));
	}

	/**
	 * Writes every loaded chunk on each call, whereas Minecraft saves only changed chunks.
	 */
	public void save() {
		for (Chunk chunk : getLoadedChunks()) {
			Map<BlockState, Integer> palette = new LinkedHashMap<>();
			palette.put(ChunkGenerator.state("air"), 0);
			BlockState[] states = chunk.getBlockStates();
			int[] blocks = new int[states.length];
			for (int i = 0; i < states.length; i++) {
				blocks[i] = palette.computeIfAbsent(states[i], key -> palette.size());
			}
			StringBuilder names = new StringBuilder();
			palette.keySet().forEach(state -> names.append(state.func_177230_c().getRegistryName()).append(' '));
			CompoundNBT level = new CompoundNBT();
			level.func_74778_a("Biome", chunk.getBiome().getRegistryName().toString());
			level.func_74778_a("Palette", names.toString());
			level.func_74783_a("Blocks", blocks);
			CompoundNBT data = new CompoundNBT();
			data.func_218657_a("Level", level);
			MinecraftForge.EVENT_BUS.post(new ChunkDataEvent.Save(chunk, data));
			try (ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(fileOf(chunk.func_76632_l()))))) {
				out.writeObject(data);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
