// Stand-in for Minecraft's keyboard listener: no key is held here, so none repeats.
package net.minecraft.client;

public class KeyboardListener {
	public void func_197967_a(boolean repeatEvents) {
	}
}
