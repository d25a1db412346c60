// Stand-in for Minecraft's hands of a player.
package net.minecraft.util;

public enum Hand { MAIN_HAND, OFF_HAND }
