// Replacement of the dranonor library: string helpers.
package com.dranonor.common;

public final class CommonString {
	public static String quoted(String text) {
		return "\"" + text + "\"";
	}
}
