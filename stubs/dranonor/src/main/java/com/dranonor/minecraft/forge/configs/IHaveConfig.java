// Replacement of the dranonor library: a thing with its own config file.
package com.dranonor.minecraft.forge.configs;

public interface IHaveConfig {
	UnitConfig getConfig();

	default String getClassCategory() {
		return getClass().getSimpleName();
	}

	default void saveConfig() {
		if (getConfig() != null) {
			getConfig().save();
		}
	}
}
