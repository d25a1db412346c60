// Stand-in for Minecraft's ore feature configuration: the ore's state and its vein size.
package net.minecraft.world.gen.feature;

import net.minecraft.block.BlockState;

public class OreFeatureConfig implements IFeatureConfig {
	public final int field_202443_c;
	public final BlockState field_202444_d;

	public OreFeatureConfig(BlockState state, int size) {
		this.field_202444_d = state;
		this.field_202443_c = size;
	}
}
