/*
 * Keeps the list of ore deposits for a mod and turns it into one world-generation feature.
 * loadDeposits fills the list from the .toml files under getConfigsDir, and addDeposit and
 * removeDeposit change it at run time. addToBiome hooks the shared feature into a biome's
 * underground ore stage. Each time the feature runs for a chunk it reads the current list, so
 * changes to it reach the chunks generated after them. isOreBlock lets other code ask whether a
 * position holds ore from any deposit or from the game's own check.
 */
package com.dranonor.minecraft.mods.adlods.ore;

import com.dranonor.common.CommonMath;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.core.ForgeMod;
import com.dranonor.minecraft.forge.world.GameWorld;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationSettings;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraft.world.gen.placement.IPlacementConfig;

public class Generator {

	protected final ForgeMod mod;
	/**
	 * Live list shared by the feature, the lookups and getDeposits; its order follows the file
	 * names after loadDeposits and the order of addition after that.
	 */
	protected final List<Deposit> deposits = new ArrayList<>();

	protected final Feature<NoFeatureConfig> feature = new Feature<NoFeatureConfig>(NoFeatureConfig::func_214639_a) {

		@Override
		public boolean func_212245_a(IWorld world, ChunkGenerator<? extends GenerationSettings> generator, Random random,
									 BlockPos pos, NoFeatureConfig config) {
			// Each valid deposit draws its own roll, and the draw times 100 is compared with
			// getChance, so the chance reads as a percent. The reduce does not stop early, so
			// every deposit that passes generates; the result is true if at least one of them
			// returned a non-empty result.
			return deposits.stream().filter(deposit -> deposit.isValid() && CommonMath.Random.getDouble() * 100 < deposit.getChance().getValue())
					.map(deposit -> !deposit.generateAt(world, new ChunkPos(pos)).isEmpty()).reduce(false, Boolean::logicalOr);
		}
	};

	public Generator(ForgeMod mod) {
		this.mod = mod;
	}

	public Path getConfigsDir() {
		return mod.getConfigDir().resolve("deposits");
	}

	/** Replaces the loaded deposits with one a config file in the deposits' folder. Keys missing from a file get defaults that make the deposit invalid until they are set. */
	public void loadDeposits() {
		deposits.clear();
		try {
			// Makes the folder on first use, so Files.list does not fail on a missing directory.
			Files.createDirectories(getConfigsDir());
			try (Stream<Path> files = Files.list(getConfigsDir())) {
				// Only .toml files are read, sorted by path so that the load order is the same on
				// each run.
				for (Path file : files.filter(path -> path.toString().endsWith(".toml")).sorted().collect(Collectors.toList())) {
					deposits.add(new Deposit(new UnitConfig(file), Deposit.Size.ZERO, Deposit.Altitude.ZERO,
							Deposit.Rarity.BOUNDS.getMax(), new String[0], new String[0]));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		mod.getLogger().info("Loaded deposits: " + deposits.stream().map(Deposit::getName).collect(Collectors.toList()));
	}

	public List<Deposit> getDeposits() {
		return deposits;
	}

	public Deposit findDepositBy(String name) {
		// Exact, case-sensitive name match; returns null when none matches.
		return deposits.stream().filter(deposit -> deposit.getName().equals(name)).findFirst().orElse(null);
	}

	public Deposit createDeposit(Path baseDir, String name, Deposit.Size size, Deposit.Altitude altitude, int rarity) {
		// The new deposit lists the ore tag built from the name, such as #forge:ores/gold for gold
		// with a proportion of 1, and #forge:stone as the second list; a name with no such tag
		// gives a deposit that is not valid.
		return new Deposit(new UnitConfig(UnitConfig.buildPath(baseDir, name)), size, altitude, rarity,
				new String[] {"#forge:ores/" + name + ", 1"}, new String[] {"#forge:stone"});
	}

	public boolean addDeposit(Deposit deposit) {
		// Names must be unique: if the name is already taken, the deposit is not added and false
		// comes back.
		return findDepositBy(deposit.getName()) == null && deposits.add(deposit);
	}

	public boolean removeDeposit(Deposit deposit) {
		// Removes by equals and only from memory; no config file is touched here.
		return deposits.remove(deposit);
	}

	public boolean isOreBlock(IWorld world, BlockPos pos) {
		return deposits.stream().anyMatch(deposit -> deposit.isOreBlock(world, pos)) || GameWorld.isOreBlock(world, pos);
	}

	public void addToBiome(Biome biome) {
		// Registers the feature with no config and with Deposit.PLACEMENT under the underground
		// ores stage.
		biome.func_203611_a(GenerationStage.Decoration.UNDERGROUND_ORES,
				feature.func_225566_b_(IFeatureConfig.field_202429_e)
						.func_227228_a_(Deposit.PLACEMENT.func_227446_a_(IPlacementConfig.field_202468_e)));
	}
}
