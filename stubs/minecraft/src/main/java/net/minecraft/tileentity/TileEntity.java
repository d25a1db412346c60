// Stand-in for Minecraft's tile entity: a block's own data at its position.
package net.minecraft.tileentity;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class TileEntity {
	protected World field_145850_b;
	protected BlockPos field_174879_c;
	private final CompoundNBT tileData = new CompoundNBT();

	/**
	 * The type is ignored here, while Minecraft's tile entity keeps it.
	 */
	public TileEntity(TileEntityType<?> type) {
	}

	public void func_226984_a_(World world, BlockPos pos) {
		field_145850_b = world;
		field_174879_c = pos;
	}

	public CompoundNBT getTileData() {
		return tileData;
	}

	public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
		return LazyOptional.empty();
	}
}
