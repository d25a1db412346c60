// Replacement of the dranonor library: the biomes a unit's config allows.
package com.dranonor.minecraft.forge.world;

import com.dranonor.common.CommonCollect;
import com.dranonor.minecraft.forge.configs.UnitConfig;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.registries.ForgeRegistries;

public final class Biomes {
	public static CommonCollect.BlackWhiteList<Biome> from(UnitConfig config, String category, String comment) {
		return UnitConfig.getBlackWhiteList(config, category, "biomes", comment,
				name -> ForgeRegistries.BIOMES.getValue(new ResourceLocation(name)));
	}
}
