// Stand-in for Minecraft's count and height range of a placement.
package net.minecraft.world.gen.placement;

public class CountRangeConfig implements IPlacementConfig {
	public final int field_202469_a;
	public final int field_202470_b;
	public final int field_202472_d;

	public CountRangeConfig(int count, int bottom, int top) {
		this.field_202469_a = count;
		this.field_202470_b = bottom;
		this.field_202472_d = top;
	}
}
