// Stand-in for Minecraft's block tags, filled by the launcher.
package net.minecraft.tags;

import net.minecraft.block.Block;

public class BlockTags {
	private static TagCollection<Block> collection = new TagCollection<>();

	public static TagCollection<Block> func_199896_a() {
		return collection;
	}

	public static void func_199895_a(TagCollection<Block> tags) {
		collection = tags;
	}
}
