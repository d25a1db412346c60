// Stand-in for Minecraft's tag: a named set of things.
package net.minecraft.tags;

import java.util.Collection;

public class Tag<T> {
	private final Collection<T> elements;

	public Tag(Collection<T> elements) {
		this.elements = elements;
	}

	public Collection<T> func_199885_a() {
		return elements;
	}

	public boolean func_199685_a_(T element) {
		return elements.contains(element);
	}
}
