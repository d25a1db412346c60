// Stand-in for Minecraft's block position argument: its error texts.
package net.minecraft.command.arguments;

import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.util.text.StringTextComponent;

public class BlockPosArgument {
	public static final SimpleCommandExceptionType field_197278_b =
			new SimpleCommandExceptionType(new StringTextComponent("That position is not loaded"));
}
