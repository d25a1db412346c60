/*
 * One ore entry of a deposit: a block id with a weight, its proportion, for weighted picking, and
 * a check that the id resolves to some block state.
 */
package com.dranonor.minecraft.mods.adlods.ore;

import com.dranonor.common.CommonCollect;
import com.dranonor.minecraft.forge.units.UnitId;

public class Ore implements CommonCollect.Weighted {

	protected final UnitId id;
	protected final int proportion;

	public Ore(UnitId id, int proportion) {
		this.id = id;
		this.proportion = proportion;
	}

	public UnitId getId() {
		return id;
	}

	public boolean exists() {
		return id.getFirstMatchedState() != null;
	}

	@Override
	public int getWeight() {
		return proportion;
	}
}
