// Stand-in for Minecraft's tags by name.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TagCollection<T> {
	private final Map<ResourceLocation, Tag<T>> tags = new HashMap<>();

	public Tag<T> func_199910_a(ResourceLocation name) {
		return tags.get(name);
	}

	public void put(ResourceLocation name, Tag<T> tag) {
		tags.put(name, tag);
	}
}
