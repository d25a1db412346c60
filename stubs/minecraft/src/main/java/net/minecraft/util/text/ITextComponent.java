// Stand-in for Minecraft's chat text.
package net.minecraft.util.text;

public interface ITextComponent {
	String getString();
}
