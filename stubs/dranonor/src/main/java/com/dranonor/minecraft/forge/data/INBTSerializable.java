// Replacement of the dranonor library: a value kept in NBT under its tag name.
package com.dranonor.minecraft.forge.data;

import net.minecraft.nbt.CompoundNBT;

public interface INBTSerializable<T> {
	T readFrom(CompoundNBT compound);

	CompoundNBT writeTo(CompoundNBT compound);

	default String getTagName() {
		return getClass().getSimpleName();
	}
}
