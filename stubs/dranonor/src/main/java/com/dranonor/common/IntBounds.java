// Replacement of the dranonor library: an int range, both ends included.
package com.dranonor.common;

public class IntBounds {
	public static final IntBounds INTEGER = from(Integer.MIN_VALUE, Integer.MAX_VALUE);

	public final Integer min;
	public final Integer max;

	public IntBounds(Integer bound1, Integer bound2) {
		this.min = Math.min(bound1, bound2);
		this.max = Math.max(bound1, bound2);
	}

	public static IntBounds from(int min, int max) {
		return new IntBounds(min, max);
	}

	public static IntBounds parse(String text) {
		String[] ends = text.trim().split("\\.\\.", -1);
		if (ends.length > 2) {
			throw new NumberFormatException(text);
		}
		return from(Integer.parseInt(ends[0].trim()), Integer.parseInt(ends[ends.length - 1].trim()));
	}

	public Integer getMin() {
		return min;
	}

	public Integer getMax() {
		return max;
	}

	public Integer length() {
		return max - min;
	}

	public boolean encloses(int value) {
		return min <= value && value <= max;
	}

	public boolean encloses(IntBounds bounds) {
		return encloses(bounds.min) && encloses(bounds.max);
	}

	public int clamp(int value) {
		return Math.max(min, Math.min(max, value));
	}

	public int randomBetween() {
		return CommonMath.Random.between(min, max);
	}

	@Override
	public String toString() {
		return min + ".." + max;
	}
}
