package com.dranonor.minecraft.mods.adlods;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.Main;

/** Runs the launcher as it is started, on commands, and reads what it printed (the log too) and saved. */
public final class Launch {
	/** The command "pause" runs the pause action instead, as if typed there. */
	public static String run(File gameDir, Runnable pause, String... commands) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bytes, true, "UTF-8");
		PrintStream stdout = System.out;
		System.setOut(out);
		try {
			new Main(gameDir, out).run(new BufferedReader(new StringReader(String.join("\n", commands) + "\nstop")) {
				@Override
				public String readLine() throws java.io.IOException {
					String line = super.readLine();
					if (!"pause".equals(line)) {
						return line;
					}
					pause.run();
					return "";
				}
			});
		} finally {
			System.setOut(stdout);
		}
		return bytes.toString("UTF-8");
	}

	/** The Level compound that the chunk was saved with. */
	public static CompoundNBT level(File gameDir, int chunkX, int chunkZ) throws Exception {
		File file = new File(gameDir, "world/c." + chunkX + "." + chunkZ + ".dat");
		try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(new FileInputStream(file)))) {
			return ((CompoundNBT) in.readObject()).func_74775_l("Level");
		}
	}

	public static void edit(Path file, String from, String to) {
		try {
			Files.write(file, new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}
}
