// Stand-in for Minecraft's dimension of a world.
package net.minecraft.world.dimension;

import net.minecraft.world.World;

public class Dimension {
	private final World world;
	private final DimensionType type;

	public Dimension(World world, DimensionType type) {
		this.world = world;
		this.type = type;
	}

	public World getWorld() {
		return world;
	}

	public DimensionType func_186058_p() {
		return type;
	}
}
