// Replacement of the dranonor library: a unit with its config and the id of what it concerns.
package com.dranonor.minecraft.forge.units;

import com.dranonor.minecraft.forge.configs.IHaveConfig;
import com.dranonor.minecraft.forge.configs.UnitConfig;

public class RelatedUnit implements IHaveConfig {
	protected final UnitConfig config;
	protected final UnitId id;

	public RelatedUnit(UnitConfig config, UnitId id) {
		this.config = config;
		this.id = id;
	}

	@Override
	public UnitConfig getConfig() {
		return config;
	}

	public UnitId getId() {
		return id;
	}
}
