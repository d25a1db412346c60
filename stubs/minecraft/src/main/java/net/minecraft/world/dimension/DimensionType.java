// Stand-in for Minecraft's dimension types.
package net.minecraft.world.dimension;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class DimensionType extends ForgeRegistryEntry<DimensionType> {
    public static final DimensionType field_223227_a_ = new DimensionType().setRegistryName("overworld");
    public static final DimensionType field_223228_b_ = new DimensionType().setRegistryName("the_nether");
    public static final DimensionType field_223229_c_ = new DimensionType().setRegistryName("the_end");

    public static DimensionType func_193417_a(ResourceLocation name) {
        for (DimensionType type : new DimensionType[] {field_223227_a_, field_223228_b_, field_223229_c_}) {
            if (type.getRegistryName().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
