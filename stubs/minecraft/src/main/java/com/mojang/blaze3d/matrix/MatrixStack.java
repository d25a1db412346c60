// Stand-in for Mojang's matrix stack: only a translation here, added to the position of what is drawn.
package com.mojang.blaze3d.matrix;

public class MatrixStack {
	public double x;
	public double y;

	public void func_227861_a_(double x, double y, double z) {
		this.x += x;
		this.y += y;
	}
}
