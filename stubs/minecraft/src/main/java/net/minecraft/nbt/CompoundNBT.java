// Stand-in for Minecraft's compound NBT tag: named values, serializable as they are.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundNBT implements INBT, Serializable {
	private final Map<String, Object> values = new LinkedHashMap<>();

	private <T> T get(String key, Class<T> type, T fallback) {
		Object value = values.get(key);
		return type.isInstance(value) ? type.cast(value) : fallback;
	}

	public Set<String> func_150296_c() {
		return values.keySet();
	}

	public CompoundNBT func_74737_b() {
		CompoundNBT copy = new CompoundNBT();
		// Copies are shallow here, so nested compounds and int arrays are shared with the
		// original; Minecraft's copy copies each value too.
		copy.values.putAll(values);
		return copy;
	}

	public void func_218657_a(String key, INBT value) {
		values.put(key, value);
	}

	/** The compound under key, or a new empty one that is not added. */
	public CompoundNBT func_74775_l(String key) {
		return get(key, CompoundNBT.class, new CompoundNBT());
	}

	public void func_74778_a(String key, String value) {
		values.put(key, value);
	}

	public String func_74779_i(String key) {
		return get(key, String.class, "");
	}

	public void func_74768_a(String key, int value) {
		values.put(key, value);
	}

	public int func_74762_e(String key) {
		return get(key, Number.class, 0).intValue();
	}

	public void func_74772_a(String key, long value) {
		values.put(key, value);
	}

	public long func_74763_f(String key) {
		return get(key, Number.class, 0).longValue();
	}

	public void func_74780_a(String key, double value) {
		values.put(key, value);
	}

	public double func_74769_h(String key) {
		return get(key, Number.class, 0).doubleValue();
	}

	public void func_74783_a(String key, int[] value) {
		values.put(key, value);
	}

	public int[] func_74759_k(String key) {
		return get(key, int[].class, new int[0]);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
