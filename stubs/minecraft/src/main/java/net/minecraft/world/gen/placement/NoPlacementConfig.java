// Stand-in for Minecraft's empty placement configuration.
package net.minecraft.world.gen.placement;

import com.mojang.datafixers.Dynamic;

public class NoPlacementConfig implements IPlacementConfig {
	public static NoPlacementConfig func_214735_a(Dynamic<?> dynamic) {
		return field_202468_e;
	}
}
