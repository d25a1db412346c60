// Replacement of the dranonor library: math helpers.
package com.dranonor.common;

public final class CommonMath {
	public static boolean notZero(double value) {
		return value != 0;
	}

	public static final class Approx {
		/** The value at factor (0 to 1) of the way from the bounds' min to their max, rounded up, kept within them. */
		public static int up(float factor, IntBounds bounds) {
			double value = Math.ceil(bounds.min + (double) factor * bounds.length());
			return (int) Math.max(bounds.min, Math.min(bounds.max, value));
		}
	}

	public static final class Random {
		private static final java.util.Random RANDOM = new java.util.Random();

		public static float getFloat() {
			return RANDOM.nextFloat();
		}

		public static double getDouble() {
			return RANDOM.nextDouble();
		}

		public static int between(int a, int b) {
			return (int) (Math.min(a, b) + (long) (RANDOM.nextDouble() * (Math.abs((long) b - a) + 1)));
		}
	}
}
