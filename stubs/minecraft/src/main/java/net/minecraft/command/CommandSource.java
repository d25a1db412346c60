// Stand-in for Minecraft's command source: the console, at its position in the overworld.
package net.minecraft.command;

import java.io.PrintStream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

public class CommandSource {
	private final MinecraftServer server;
	private final Vec3d pos;
	private final PrintStream out;

	public CommandSource(MinecraftServer server, Vec3d pos, PrintStream out) {
		this.server = server;
		this.pos = pos;
		this.out = out;
	}

	public ServerWorld func_197023_e() {
		return server.getOverworld();
	}

	public Vec3d func_197036_d() {
		return pos;
	}

	/**
	 * Every permission level passes here; Minecraft compares it with the source's own level.
	 */
	public boolean func_197034_c(int level) {
		return true;
	}

	public void func_197030_a(ITextComponent message, boolean allowLogging) {
		out.println(message.getString());
	}
}
