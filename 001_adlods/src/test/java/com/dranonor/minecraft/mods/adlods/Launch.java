package com.dranonor.minecraft.mods.adlods;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.zip.GZIPInputStream;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.Main;

/** Runs the launcher as it is started, on commands, and reads what it printed and saved. */
public final class Launch {
    public static String run(File gameDir, String... commands) throws Exception {
        return run(gameDir, null, commands);
    }

    /** The command "pause" runs the pause action instead, as if typed there. */
    public static String run(File gameDir, Runnable pause, String... commands) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bytes, true, "UTF-8");
        PrintStream stdout = System.out;
        System.setOut(out);
        try {
            new Main(gameDir, out).run(new BufferedReader(new StringReader(String.join("\n", commands) + "\nstop\n")) {
                @Override
                public String readLine() throws IOException {
                    String line = super.readLine();
                    if ("pause".equals(line)) {
                        pause.run();
                        return "";
                    }
                    return line;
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
}
