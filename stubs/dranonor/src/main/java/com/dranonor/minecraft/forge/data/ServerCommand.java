// Replacement of the dranonor library: a server command, "<root> <task> ...", each task run by the variant its words match.
package com.dranonor.minecraft.forge.data;

import com.dranonor.common.IntBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.command.CommandSource;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.server.ServerWorld;

public class ServerCommand {
	private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");

	private String root;
	private final MinecraftServer server;
	private OpLevel level = OpLevel.NORMAL;
	private final Map<String, Task> tasks = new LinkedHashMap<>();

	public ServerCommand(String root, MinecraftServer server) {
		this.root = root;
		this.server = server;
	}

	public void setRoot(String root) {
		this.root = root;
	}

	public void requires(OpLevel level) {
		this.level = level;
	}

	public Task task(String name) {
		return tasks.computeIfAbsent(name, key -> new Task());
	}

	public void register() {
		server.func_195571_aL().register(root, this::run);
	}

	private void run(CommandSource source, String line) {
		if (!source.func_197034_c(level.permission)) {
			throw new IllegalArgumentException("you may not use this command");
		}
		List<String> words = new ArrayList<>();
		for (Matcher matcher = WORD.matcher(line); matcher.find(); ) {
			words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
		}
		Task task = words.isEmpty() ? null : tasks.get(words.get(0));
		if (task == null) {
			throw new IllegalArgumentException("unknown task " + line + "; tasks: " + tasks.keySet());
		}
		List<String> values = words.subList(1, words.size());
		StringBuilder usage = new StringBuilder("usage:");
		for (Variant variant : task.variants) {
			if (variant.literal != null ? values.equals(variant.literal) : values.size() == variant.args.length) {
				Map<String, Object> parsed = new HashMap<>();
				for (int i = 0; variant.literal == null && i < values.size(); i++) {
					parsed.put(variant.args[i].name, variant.args[i].parse(values.get(i)));
				}
				variant.handler.accept(new Context(source, parsed));
				return;
			}
			usage.append(" ").append(root).append(" ").append(words.get(0)).append(variant.literal != null ? " " + variant.literal.get(0) : "");
			for (Arg arg : variant.args) {
				usage.append(" <").append(arg.name).append(">");
			}
		}
		throw new IllegalArgumentException(usage.toString());
	}

	public enum OpLevel {
		NORMAL(2);

		private final int permission;

		OpLevel(int permission) {
			this.permission = permission;
		}
	}

	public static class Task {
		private final List<Variant> variants = new ArrayList<>();

		public Task executes(Consumer<Context> handler, String literal) {
			variants.add(new Variant(handler, java.util.Collections.singletonList(literal)));
			return this;
		}

		public Task executes(Consumer<Context> handler, Arg... args) {
			variants.add(new Variant(handler, null, args));
			return this;
		}
	}

	private static class Variant {
		final Consumer<Context> handler;
		final List<String> literal;
		final Arg[] args;

		Variant(Consumer<Context> handler, List<String> literal, Arg... args) {
			this.handler = handler;
			this.literal = literal;
			this.args = args;
		}
	}

	public static class Arg {
		private final String name;
		private final IntBounds bounds;
		private final boolean range;

		private Arg(String name, IntBounds bounds, boolean range) {
			this.name = name;
			this.bounds = bounds;
			this.range = range;
		}

		public static Arg string(String name) {
			return new Arg(name, null, false);
		}

		public static Arg integer(String name, IntBounds bounds) {
			return new Arg(name, bounds, false);
		}

		public static Arg bounds(String name, IntBounds bounds) {
			return new Arg(name, bounds, true);
		}

		Object parse(String word) {
			if (bounds == null) {
				return word;
			}
			IntBounds value;
			try {
				value = range ? IntBounds.parse(word) : IntBounds.parse(word + ".." + word);
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException(name + ": " + word + " is not " + (range ? "a range min..max" : "a whole number"));
			}
			if (!bounds.encloses(value)) {
				throw new IllegalArgumentException(name + ": " + word + " is outside " + bounds);
			}
			return range ? value : value.min;
		}
	}

	public static class Context {
		private final CommandSource source;
		private final Map<String, Object> arguments;

		Context(CommandSource source, Map<String, Object> arguments) {
			this.source = source;
			this.arguments = arguments;
		}

		public void sendMessage(String message) {
			source.func_197030_a(new StringTextComponent(message), false);
		}

		public ServerWorld getWorld() {
			return source.func_197023_e();
		}

		public BlockPos getBlockPos() {
			return new BlockPos(source.func_197036_d());
		}

		@SuppressWarnings("unchecked")
		public <T> T getArgument(String name, Class<T> type) {
			return (T) arguments.get(name);
		}
	}
}
