// Replacement of the dranonor library: units read from their config files in one folder of the mod's config.
package com.dranonor.minecraft.forge.units;

import com.dranonor.common.CommonPath;
import com.dranonor.minecraft.forge.configs.IForgeEnum;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.core.ForgeMod;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import net.minecraft.block.BlockState;

public abstract class RelatedUnitsInit<U extends RelatedUnit, E extends Enum<E> & IForgeEnum> {
	private final ForgeMod mod;
	private final Class<E> builtIn;
	private final List<U> units = new ArrayList<>();

	public RelatedUnitsInit(ForgeMod mod, Class<E> builtIn) {
		this.mod = mod;
		this.builtIn = builtIn;
	}

	public abstract U createDefaultUnitFrom(UnitConfig config, E builtIn);

	public abstract U createCustomUnitFrom(UnitConfig config, String name);

	public void onPostInit() {
		Path dir = mod.getConfigDir().resolve(getClass().getSimpleName().toLowerCase(Locale.ROOT));
		List<Path> known = new ArrayList<>();
		for (E constant : builtIn.getEnumConstants()) {
			Path path = UnitConfig.buildPath(dir, constant.name().toLowerCase(Locale.ROOT));
			known.add(path);
			units.add(createDefaultUnitFrom(new UnitConfig(path), constant));
		}
		try (Stream<Path> files = Files.list(dir)) {
			files.filter(path -> path.toString().endsWith(".toml") && !known.contains(path)).sorted()
					.forEach(path -> units.add(createCustomUnitFrom(new UnitConfig(path), CommonPath.getFileNameOnly(path))));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public U findBy(BlockState state) {
		for (U unit : units) {
			if (unit.getId().getAllMatchedBlockStates().contains(state)) {
				return unit;
			}
		}
		return null;
	}
}
