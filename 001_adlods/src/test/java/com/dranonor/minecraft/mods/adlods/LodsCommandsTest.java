package com.dranonor.minecraft.mods.adlods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;

import net.minecraft.nbt.CompoundNBT;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LodsCommandsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void assertHas(String out, String... lines) {
        for (String line : lines) {
            assertTrue(line + " in:\n" + out, out.contains(line));
        }
    }

    @Test
    public void addListAndRemoveDeposits() throws Exception {
        File dir = folder.getRoot();
        String out = Launch.run(dir, "lods add gold 400 8..24 10..40", "lods add gold 400 8..24 10..40",
                "lods add nothing 5 1..2 10..20", "lods list deposits", "lods remove nothing", "lods list deposits");
        assertHas(out, "Deposit config created\nDeposit definition successfully added\nConfig file <gold.toml> already exists!\n",
                "Deposit config created\nDeposit is not valid! Check its parameters\nDeposit definition successfully added\ngold, nothing\n",
                "Deposit definition removed\nDeposit config removed\ngold\n");
        assertTrue(new File(dir, "config/adlods/deposits/gold.toml").isFile());
        assertFalse(new File(dir, "config/adlods/deposits/nothing.toml").exists());
    }

    @Test
    public void badArgumentsAreRefusedAndNoHandlerRuns() throws Exception {
        String out = Launch.run(folder.getRoot(), "lods add gold 0 8..24 10..40", "lods add gold 300000 8..24 10..40",
                "lods add gold 400 8..x 10..40", "lods add gold 400 8..24 10..999", "lods add gold", "lods fly", "lods list deposits");
        assertHas(out, "lods: rarity: 0 is outside 1..256000", "lods: rarity: 300000 is outside 1..256000",
                "lods: size: 8..x is not a range min..max", "lods: altitude: 10..999 is outside 0..255",
                "lods: usage: lods add <deposit> <rarity> <size> <altitude>", "lods: unknown task fly");
        assertFalse(out.contains("Deposit config created"));
    }

    @Test
    public void reloadReadsHandEditedFiles() throws Exception {
        File dir = folder.getRoot();
        Launch.run(dir, "lods add gold 400 8..24 10..40");
        Path gold = dir.toPath().resolve("config/adlods/deposits/gold.toml");
        String text = new String(Files.readAllBytes(gold), StandardCharsets.UTF_8);
        Files.write(gold, text.replace("\"10..40\"", "\"50..50\"").getBytes(StandardCharsets.UTF_8));
        Files.write(gold.resolveSibling("iron.toml"), text.replace("gold", "iron").getBytes(StandardCharsets.UTF_8));
        String out = Launch.run(dir, "lods reload", "lods list deposits", "lods gen gold");
        assertHas(out, "Configs reloaded\ngold, iron\n", "y=50,");
    }

    @Test
    public void generateTestAndListGenerated() throws Exception {
        String out = Launch.run(folder.getRoot(), "lods add gold 400 8..24 10..40", "lods gen gold", "lods gen gold 1 -1",
                "lods gen gold 50 50", "lods gen silver", "lods test gold 20", "lods list generated");
        assertHas(out, "Chunk[0, 0])\n", "Chunk[1, -1])\n", "That position is not loaded\n",
                "Deposit with name \"silver\" not found! Use </lods list> command.\n",
                "DepositGenResult: (Name=gold, Size=20, BlockPos{x=8, y=65, z=8}, Chunk[0, 0])\n",
                "[adlods]: \tDepositGenResult: (Name=gold, Size=20", "List of generated deposits was written to the log");
    }

    @Test
    public void stripLeavesOnlyOreAndDressPutsEveryBlockBack() throws Exception {
        File dir = folder.getRoot();
        Launch.run(dir);
        CompoundNBT before = Launch.level(dir, 1, 1);
        assertHas(Launch.run(dir, "lods strip around", "lods dress around"), "Chunks around [0, 0] stripped", "Chunks around [0, 0] dressed");
        assertArrayEquals(before.func_74759_k("Blocks"), Launch.level(dir, 1, 1).func_74759_k("Blocks"));
        assertHas(Launch.run(dir, "lods strip chunk", "lods strip around", "lods dress all", "lods strip chunk"),
                "Chunk at [0, 0] stripped", "All stripped chunks dressed");
        assertEquals(before.func_74779_i("Palette"), Launch.level(dir, 1, 1).func_74779_i("Palette"));
        for (String block : Launch.level(dir, 0, 0).func_74779_i("Palette").split(" ")) {
            assertTrue(block, block.equals("minecraft:air") || block.endsWith("_ore"));
        }
    }

    @Test
    public void generatedDepositsAreKeptAcrossARestart() throws Exception {
        File dir = folder.getRoot();
        String out = Launch.run(dir, "lods add gold 400 8..24 10..40", "lods gen gold 2 2");
        String result = out.substring(out.indexOf("DepositGenResult: (Name=gold"), out.indexOf("Chunk[2, 2])") + 12);
        assertHas(Launch.run(dir, "lods list generated"), "\t" + result);
    }

    private static void edit(Path file, String from, String to) {
        try {
            Files.write(file, new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Test
    public void vanillaOresAreSwitchedOffAndOnAndKeptToTheirBiomes() throws Exception {
        File dir = folder.getRoot();
        Launch.run(dir);
        Path coal = dir.toPath().resolve("config/adlods/vanillaores/coal_ore.toml");
        edit(coal, "enabled = true", "enabled = false");
        edit(coal.resolveSibling("iron_ore.toml"), "biomes = []", "biomes = [\"minecraft:plains\"]");
        String[] lines = Launch.run(dir, () -> edit(coal, "enabled = false", "enabled = true"),
                "tp 320 70 0", "tp 200 70 0", "pause", "lods reload", "tp 640 70 0").split("Teleported to ");
        assertHas(lines[1], "[minecraft:plains]", "iron_ore=");
        assertFalse(lines[1], lines[1].contains("coal_ore="));
        assertHas(lines[2], "[minecraft:mountains]");
        assertFalse(lines[2], lines[2].contains("coal_ore=") || lines[2].contains("iron_ore="));
        assertHas(lines[3], "coal_ore=");
    }

    @Test
    public void depositsGenerateInNewChunksWithinTheirAltitude() throws Exception {
        File dir = folder.getRoot();
        String out = Launch.run(dir, "lods add emerald 1 4..24 40..40", "tp 320 70 0", "lods list generated");
        assertHas(out, "generated 25 chunks [minecraft:plains]", "torch=", "Chunk[20, 0])");
        for (int x = 18; x <= 22; x++) {
            int[] blocks = Launch.level(dir, x, 0).func_74759_k("Blocks");
            int emerald = Arrays.asList(Launch.level(dir, x, 0).func_74779_i("Palette").split(" ")).indexOf("minecraft:emerald_ore");
            for (int i = 0; i < blocks.length; i++) {
                assertTrue(blocks[i] != emerald || i >> 8 == 40);
            }
            assertTrue(new HashSet<>(Arrays.asList(Arrays.stream(blocks).boxed().toArray())).contains(emerald));
        }
    }
}
