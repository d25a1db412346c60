// Replacement of the dranonor library: its debug messages, to the debug log.
package com.dranonor.minecraft.forge;

import org.apache.logging.log4j.LogManager;

public final class ForgeDranonor {
	public static void debugMsg(String message) {
		LogManager.getLogger("dranonor").debug(message);
	}
}
