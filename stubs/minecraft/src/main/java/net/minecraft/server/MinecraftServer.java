// Stand-in for Minecraft's server: its commands and its overworld.
package net.minecraft.server;

import net.minecraft.command.Commands;
import net.minecraft.world.server.ServerWorld;

public class MinecraftServer {
	private final Commands commands = new Commands();
	private final ServerWorld overworld;

	public MinecraftServer(ServerWorld overworld) {
		this.overworld = overworld;
	}

	/**
	 * Minecraft's server keeps one world per dimension; this stub holds only the overworld.
	 */
	public Commands func_195571_aL() {
		return commands;
	}

	public ServerWorld getOverworld() {
		return overworld;
	}
}
