// Replacement of the dranonor library: named values, printed as a group.
package com.dranonor.common;

import java.util.StringJoiner;

public final class Args {
	public static String get(String name, Object value) {
		return name + "=" + value;
	}

	public static String group(Object... args) {
		StringJoiner joiner = new StringJoiner(", ", "(", ")");
		for (Object arg : args) {
			joiner.add(String.valueOf(arg));
		}
		return joiner.toString();
	}
}
