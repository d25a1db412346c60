// Stand-in for Brigadier's command error type: its text.
package com.mojang.brigadier.exceptions;

import net.minecraft.util.text.ITextComponent;

public class SimpleCommandExceptionType {
	private final ITextComponent message;

	public SimpleCommandExceptionType(ITextComponent message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return message.getString();
	}
}
