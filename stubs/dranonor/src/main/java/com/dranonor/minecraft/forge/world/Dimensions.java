// Replacement of the dranonor library: the dimensions a unit's config allows.
package com.dranonor.minecraft.forge.world;

import com.dranonor.common.CommonCollect;
import com.dranonor.minecraft.forge.configs.UnitConfig;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.dimension.DimensionType;

public final class Dimensions {
	public static CommonCollect.BlackWhiteList<DimensionType> from(UnitConfig config, String category, String comment) {
		return UnitConfig.getBlackWhiteList(config, category, "dimensions", comment,
				name -> DimensionType.func_193417_a(new ResourceLocation(name)));
	}
}
