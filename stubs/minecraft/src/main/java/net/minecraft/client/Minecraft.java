// Stand-in for Minecraft's client: the console player's screen, and the stream drawing prints to.
package net.minecraft.client;

import java.io.PrintStream;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.PlayerEntity;

public class Minecraft {
	private static Minecraft instance;
	public final PrintStream out;
	public final PlayerEntity field_71439_g;
	public final KeyboardListener field_195559_v = new KeyboardListener();
	public final FontRenderer field_71466_p = new FontRenderer();
	private final TextureManager textureManager = new TextureManager();
	public Screen field_71462_r;

	public Minecraft(PrintStream out, PlayerEntity player) {
		this.out = out;
		field_71439_g = player;
		instance = this;
	}

	public static Minecraft func_71410_x() {
		return instance;
	}

	public TextureManager func_110434_K() {
		return textureManager;
	}

	public void func_147108_a(Screen screen) {
		if (field_71462_r != null) {
			field_71462_r.func_231164_f_();
		}
		field_71462_r = screen;
		if (screen != null) {
			// Every screen gets a fixed size of 427 by 240 here, while Minecraft passes the
			// window's scaled width and height.
			screen.func_231158_b_(this, 427, 240);
		}
	}
}
