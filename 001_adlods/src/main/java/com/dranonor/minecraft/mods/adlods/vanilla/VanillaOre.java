/*
 * Holds one ore's settings from its unit config, an enabled flag that defaults to true and a biome
 * black/white list, and writes them back with saveConfig on construction.
 */
package com.dranonor.minecraft.mods.adlods.vanilla;

import com.dranonor.common.CommonCollect;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.units.RelatedUnit;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.forge.world.Biomes;

import net.minecraft.world.biome.Biome;

public class VanillaOre extends RelatedUnit {
	public VanillaOre(UnitConfig config, UnitId id) {
		super(config, id);
		final String category = getClassCategory();
		this.enabled = UnitConfig.getBool(config, category,
				"enabled", true,
				"Enables / disables the generation of this ore."
		);
		this.biomes = Biomes.from(config, category,
				"Defines the biomes which this ore can be generated in."
		);
		saveConfig();
	}

	public boolean inAllowedBiome(Biome biome) {
		// An empty biome list allows every biome, and otherwise the list decides.
		return biomes.isEmpty() || biomes.isAllowed(biome);
	}

	public boolean isEnabled() {
		return enabled;
	}

	protected final boolean enabled;
	protected final CommonCollect.BlackWhiteList<Biome> biomes;
}
