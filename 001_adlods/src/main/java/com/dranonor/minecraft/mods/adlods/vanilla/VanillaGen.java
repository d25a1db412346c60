/*
 * Removes vanilla underground ore features from every registered biome according to per-ore
 * configuration. loadOres builds the ore units and then runs updateFeatures, which asks
 * shouldBeDisabledIn about each feature of each biome. Removed features are parked per biome in
 * the static DISABLED_FEATURES map, so a later updateFeatures call can hand them back once their
 * ore is allowed again.
 */
package com.dranonor.minecraft.mods.adlods.vanilla;

import com.dranonor.minecraft.forge.configs.IForgeEnum;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.core.ForgeMod;
import com.dranonor.minecraft.forge.units.RelatedUnitsInit;
import com.dranonor.minecraft.forge.units.UnitId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.DecoratedFeatureConfig;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraft.world.gen.feature.ReplaceBlockConfig;
import net.minecraftforge.registries.ForgeRegistries;

public final class VanillaGen {

	public VanillaGen(ForgeMod mod) {
		this.mod = mod;
	}

	public void loadOres() {
		// Ores must be assigned before updateFeatures runs, because shouldBeDisabledIn calls
		// ores.findBy for every matching ore feature.
		ores = new VanillaOres(mod);
		ores.onPostInit();
		updateFeatures();
	}

	/**
	 * Moves underground ore features between each biome and the disabled list,
	 * depending on the current ore configuration.
	 */
	protected void updateFeatures() {
		final GenerationStage.Decoration stage = GenerationStage.Decoration.UNDERGROUND_ORES;
		for (Biome biome : ForgeRegistries.BIOMES.getValues()) {
			final List<ConfiguredFeature<?, ?>> disabledFeatures = DISABLED_FEATURES.computeIfAbsent(biome,
					key -> new ArrayList<>());
			// This pass runs first. Parked features whose ore is now allowed go back to the biome
			// through func_203611_a and leave the parked list, so the next pass finds them allowed
			// and keeps them.
			disabledFeatures.removeIf(feature -> {
				if (!shouldBeDisabledIn(biome, feature)) {
					biome.func_203611_a(stage, feature);
					return true;
				} else return false;
			});
			biome.func_203607_a(stage).removeIf(feature -> {
				if (shouldBeDisabledIn(biome, feature)) {
					disabledFeatures.add(feature);
					return true;
				} else return false;
			});
		}
	}

	protected boolean shouldBeDisabledIn(Biome biome, ConfiguredFeature<?, ?> feature) {
		if (feature.field_222738_b instanceof DecoratedFeatureConfig) {
			final Feature<?> oreFeature = ((DecoratedFeatureConfig)feature.field_222738_b).field_214689_a.field_222737_a;
			// Only features built on these two Feature constants are inspected. Any other feature,
			// or a config with no readable block state, yields false and stays in the biome.
			if (oreFeature == Feature.field_202290_aj || oreFeature == Feature.field_202294_an) {
				final IFeatureConfig featureConfig = ((DecoratedFeatureConfig)feature.field_222738_b).field_214689_a.field_222738_b;
				BlockState blockState = null;
				if (featureConfig instanceof ReplaceBlockConfig) {
					blockState = ((ReplaceBlockConfig)featureConfig).field_202458_b;
				}
				if (featureConfig instanceof OreFeatureConfig) {
					blockState = ((OreFeatureConfig)featureConfig).field_202444_d;
				}
				if (blockState != null) {
					final VanillaOre ore = ores.findBy(blockState);
					// An ore missing from the config is never disabled. A known ore is disabled
					// when switched off, or when enabled but its biome list excludes this biome.
					return ore != null && (!ore.isEnabled() || !ore.inAllowedBiome(biome));
				}
			}
		}
		return false;
	}

	/**
	 * Being static, parked features outlive any single VanillaGen, and each biome's list is
	 * created on its first visit.
	 */
	static final Map<Biome, List<ConfiguredFeature<?, ?>>> DISABLED_FEATURES = new HashMap<>();

	private final ForgeMod mod;
	private VanillaOres ores;

	/**
	 * Built-in ids come from the enum constant with an empty second part, and custom ids come from
	 * their config file's path.
	 */
	static class VanillaOres extends RelatedUnitsInit<VanillaOre, VanillaOres.BuiltIn> {
		enum BuiltIn implements IForgeEnum {
			DIRT,
			GRAVEL,
			GRANITE,
			DIORITE,
			ANDESITE,
			COAL_ORE,
			IRON_ORE,
			GOLD_ORE,
			REDSTONE_ORE,
			DIAMOND_ORE,
			EMERALD_ORE,
			LAPIS_ORE,
			NETHER_QUARTZ_ORE,
			MAGMA_BLOCK,
			INFESTED_STONE
		}
		public VanillaOres(ForgeMod mod) {
			super(mod, BuiltIn.class);
		}
		@Override
		public VanillaOre createDefaultUnitFrom(UnitConfig config, BuiltIn e) {
			return new VanillaOre(config, UnitId.from(e, ""));
		}
		@Override
		public VanillaOre createCustomUnitFrom(UnitConfig config, String name) {
			return new VanillaOre(config, UnitId.from(config.getConfigFile().getPath()));
		}
	}
}
