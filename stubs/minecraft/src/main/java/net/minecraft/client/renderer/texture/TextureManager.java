// Stand-in for Minecraft's texture manager: the texture bound, which must be among the resources.
package net.minecraft.client.renderer.texture;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
	private ResourceLocation bound;

	public void func_110577_a(ResourceLocation texture) {
		bound = texture;
		if (getClass().getClassLoader().getResource("assets/" + texture.func_110624_b() + "/" + texture.func_110623_a()) == null) {
			Minecraft.func_71410_x().out.println("Missing texture " + texture);
		}
	}

	public void draw(int x, int y, int width, int height) {
		Minecraft.func_71410_x().out.println("Texture " + bound + " at " + x + ", " + y + " size " + width + "x" + height);
	}
}
