// Stand-in for Minecraft's dimension types.
package net.minecraft.world.dimension;

import java.util.Arrays;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class DimensionType extends ForgeRegistryEntry<DimensionType> {
	public static final DimensionType field_223227_a_ = new DimensionType().setRegistryName("overworld");
	private static final List<DimensionType> TYPES = Arrays.asList(field_223227_a_,
			new DimensionType().setRegistryName("the_nether"), new DimensionType().setRegistryName("the_end"));

	/**
	 * Only the three vanilla types are known here, while Minecraft looks the name up in its
	 * dimension type registry, which also holds added types.
	 */
	public static DimensionType func_193417_a(ResourceLocation name) {
		return TYPES.stream().filter(type -> type.getRegistryName().equals(name)).findFirst().orElse(null);
	}
}
