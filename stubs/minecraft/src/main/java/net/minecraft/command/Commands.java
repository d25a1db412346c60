// Stand-in for Minecraft's command manager: commands by their first word, each handed the rest of the line.
package net.minecraft.command;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.util.text.StringTextComponent;

public class Commands {
	private final Map<String, BiConsumer<CommandSource, String>> commands = new HashMap<>();

	public void register(String name, BiConsumer<CommandSource, String> command) {
		commands.put(name, command);
	}

	public int func_197059_a(CommandSource source, String line) {
		// The first word picks the command, which is given the rest unparsed; Minecraft parses
		// whole lines with Brigadier.
		String[] parts = line.trim().split("\\s+", 2);
		BiConsumer<CommandSource, String> command = commands.get(parts[0]);
		if (command == null) {
			source.func_197030_a(new StringTextComponent("Unknown command: " + parts[0]), false);
			return 0;
		}
		try {
			command.accept(source, parts.length > 1 ? parts[1] : "");
			return 1;
		} catch (RuntimeException e) {
			source.func_197030_a(new StringTextComponent(parts[0] + ": " + e.getMessage()), false);
			return 0;
		}
	}
}
