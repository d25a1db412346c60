// Stand-in for Minecraft's font: drawing a string prints it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;

public class FontRenderer {
	public void func_238421_b_(MatrixStack ms, String text, float x, float y, int color) {
		Minecraft.func_71410_x().out.println("Text \"" + text + "\" at " + (int) (ms.x + x) + ", " + (int) (ms.y + y)
				+ " colour " + String.format("%06X", color & 0xFFFFFF));
	}
}
