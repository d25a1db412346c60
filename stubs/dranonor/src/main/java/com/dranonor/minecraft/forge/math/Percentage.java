// Replacement of the dranonor library: a part of a whole, in percent.
package com.dranonor.minecraft.forge.math;

public class Percentage {
	private final double value;

	private Percentage(double value) {
		this.value = value;
	}

	public static Percentage from(double part, double whole) {
		return new Percentage(part / whole * 100);
	}

	public double getValue() {
		return value;
	}
}
