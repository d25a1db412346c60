// Replacement of the dranonor library: path helpers.
package com.dranonor.common;

import java.nio.file.Path;

public final class CommonPath {
	public static String getFileNameOnly(Path path) {
		String name = path.getFileName().toString();
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}
}
