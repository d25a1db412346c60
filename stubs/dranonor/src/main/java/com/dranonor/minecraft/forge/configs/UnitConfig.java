// Replacement of the dranonor library: one unit's TOML config file with comments.
package com.dranonor.minecraft.forge.configs;

import com.dranonor.common.CommonCollect;
import com.dranonor.common.IntBounds;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

/** The static readers take a config that may be null, and then answer the default. A key that is missing or holds a value of another kind gets the default written with its comment. */
public class UnitConfig {
	private final CommentedFileConfig config;
	private final File file;

	public UnitConfig(Path path) {
		this.file = path.toFile();
		file.getParentFile().mkdirs();
		this.config = CommentedFileConfig.builder(file).preserveInsertionOrder().build();
		config.load();
	}

	public static Path buildPath(Path dir, String name) {
		return dir.resolve(name + ".toml");
	}

	public File getConfigFile() {
		return file;
	}

	public void save() {
		new TomlWriter().write(config, file, WritingMode.REPLACE);
	}

	private static <T> T read(UnitConfig config, String path, T defaultValue, Object stored, String comment,
							  Function<Object, T> convert) {
		if (config == null) {
			return defaultValue;
		}
		T value = null;
		try {
			value = convert.apply(config.config.get(path));
		} catch (RuntimeException malformed) { // gets the default below
		}
		if (value == null) {
			config.config.set(path, stored);
			config.config.setComment(path, " " + comment.replace("\n", "\n "));
			return defaultValue;
		}
		return value;
	}

	public static boolean getBool(UnitConfig config, String category, String key, boolean defaultValue, String comment) {
		return read(config, category + "." + key, defaultValue, defaultValue, comment, value -> (Boolean) value);
	}

	public static boolean readConfigEnabled(UnitConfig config, boolean defaultValue) {
		return read(config, "enabled", defaultValue, defaultValue, "Enables / disables this unit.", value -> (Boolean) value);
	}

	public static int getInt(UnitConfig config, String category, String key, int defaultValue, IntBounds bounds, String comment) {
		return read(config, category + "." + key, defaultValue, defaultValue, comment + "\nRange: " + bounds,
				value -> bounds.clamp(((Number) value).intValue()));
	}

	public static IntBounds getIntBounds(UnitConfig config, String category, String key, IntBounds defaultValue,
										 IntBounds bounds, String comment) {
		return read(config, category + "." + key, defaultValue, defaultValue.toString(), comment + "\nSyntax: min..max, within " + bounds,
				value -> {
					IntBounds read = IntBounds.parse((String) value);
					return IntBounds.from(bounds.clamp(read.min), bounds.clamp(read.max));
				});
	}

	public static String[] getStrArray(UnitConfig config, String category, String key, String[] defaultValue, String comment) {
		return read(config, category + "." + key, defaultValue, new ArrayList<>(Arrays.asList(defaultValue)), comment,
				value -> ((List<?>) value).stream().map(String::valueOf).toArray(String[]::new));
	}

	public static <T> CommonCollect.BlackWhiteList<T> getBlackWhiteList(UnitConfig config, String category, String key,
																		String comment, Function<String, T> lookup) {
		String[] names = getStrArray(config, category, key, new String[0], comment + "\nRegistry names; empty: all are allowed.");
		boolean blacklist = getBool(config, category, key + "Blacklist", false,
				"true: the " + key + " listed are the ones not allowed.");
		return new CommonCollect.BlackWhiteList<>(Arrays.stream(names).map(lookup).filter(Objects::nonNull)
				.collect(Collectors.toList()), blacklist);
	}
}
