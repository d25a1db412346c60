/*
 * End-to-end checks of the lods commands. Each test starts the launcher in a fresh temporary game
 * folder through Launch.run, feeds it commands, and checks the printed output and the chunk data
 * saved under that folder. Config files and saved chunks made by one run carry over to later runs
 * in the same test. That is how the reload, restart and strip tests compare before with after.
 */
package com.dranonor.minecraft.mods.adlods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LodsCommandsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String... commands) throws Exception {
		// No pause action is given, so the commands passed here must not include pause.
		return Launch.run(folder.getRoot(), null, commands);
	}

	private static void assertHas(String out, String... texts) {
		for (String text : texts) {
			// Each text must appear somewhere in the output; the failure message carries the whole
			// output.
			assertTrue(text + " in:\n" + out, out.contains(text));
		}
	}

	@Test
	public void addListAndRemoveDeposits() throws Exception {
		// A second add of gold is refused and the existing file is kept. The deposit nothing has
		// no ores tag, so it is reported invalid yet still listed until it is removed, and its
		// file goes with it.
		assertHas(run("lods add gold 400 8..24 10..40", "lods add gold 400 8..24 10..40", "lods add nothing 5 1..2 10..20",
				"lods list deposits", "lods remove nothing", "lods list deposits"),
				"Deposit config created\nDeposit definition successfully added\nConfig file <gold.toml> already exists!\n",
				"Deposit config created\nDeposit is not valid! Check its parameters\nDeposit definition successfully added\ngold, nothing\n",
				"Deposit definition removed\nDeposit config removed\ngold\n");
		assertTrue(new File(folder.getRoot(), "config/adlods/deposits/gold.toml").isFile());
		assertFalse(new File(folder.getRoot(), "config/adlods/deposits/nothing.toml").exists());
	}

	@Test
	public void badArgumentsAreAnsweredAndNoHandlerRuns() throws Exception {
		// Rarity must lie in 1..256000, altitude in 0..255, and ranges must read min..max. A bad
		// line only prints an error, so no config is written.
		String out = run("lods add gold 0 8..24 10..40", "lods add gold 300000 8..24 10..40", "lods add gold 400 8..x 10..40",
				"lods add gold 400 8..24 10..999", "lods add gold", "lods fly");
		assertHas(out, "lods: rarity: 0 is outside 1..256000", "lods: rarity: 300000 is outside 1..256000",
				"lods: size: 8..x is not a range min..max", "lods: altitude: 10..999 is outside 0..255",
				"lods: usage: lods add <deposit> <rarity> <size> <altitude>", "lods: unknown task fly");
		assertFalse(out.contains("Deposit config created"));
	}

	@Test
	public void reloadReadsEditedAndNewFiles() throws Exception {
		run("lods add gold 400 8..24 10..40");
		Path gold = folder.getRoot().toPath().resolve("config/adlods/deposits/gold.toml");
		Files.copy(gold, gold.resolveSibling("iron.toml"));
		// Gold's altitude is narrowed to 50..50 after iron was copied from it, so after the reload
		// both are listed and the gold result reports y=50.
		Launch.edit(gold, "\"10..40\"", "\"50..50\"");
		assertHas(run("lods reload", "lods list deposits", "lods gen gold"), "Configs reloaded\ngold, iron\n", "y=50,");
	}

	@Test
	public void generateTestAndListGenerated() throws Exception {
		// Without coordinates gen uses chunk [0, 0]. Chunk [50, 50] is reported as not loaded, an
		// unknown name points to the list command, and the list of results goes to the log.
		assertHas(run("lods add gold 400 8..24 10..40", "lods gen gold", "lods gen gold 1 -1", "lods gen gold 50 50", "lods gen silver",
				"lods test gold 20", "lods list generated"), "Chunk[0, 0])\n", "Chunk[1, -1])\n", "That position is not loaded\n",
				"Deposit with name \"silver\" not found! Use </lods list> command.\n",
				"DepositGenResult: (Name=gold, Size=20, BlockPos{x=8, y=65, z=8}, Chunk[0, 0])\n",
				"[adlods]: \tDepositGenResult: (Name=gold, Size=20", "List of generated deposits was written to the log");
	}

	@Test
	public void stripLeavesOnlyOreAndDressPutsEveryBlockBack() throws Exception {
		File dir = folder.getRoot();
		run();
		// Chunk [1, 1] as first generated serves as the reference.
		int[] blocks = Launch.level(dir, 1, 1).func_74759_k("Blocks");
		// Chunk [0, 0] is stripped twice and [1, 1] once, as a neighbour; dressing around [0, 0]
		// restores [1, 1], while the final strip leaves [0, 0] bare when it is saved.
		assertHas(run("lods strip chunk", "lods strip around", "lods dress around", "lods strip chunk"), "Chunks around [0, 0] dressed");
		assertArrayEquals(blocks, Launch.level(dir, 1, 1).func_74759_k("Blocks"));
		for (String block : Launch.level(dir, 0, 0).func_74779_i("Palette").split(" ")) {
			// Only air and blocks whose ids end in _ore may remain in the palette of the stripped
			// chunk.
			assertTrue(block, block.equals("minecraft:air") || block.endsWith("_ore"));
		}
		// Within one run, dress all puts back every chunk stripped around [0, 0], so [1, 1]
		// matches the reference again.
		run("lods strip around", "lods dress all");
		assertArrayEquals(blocks, Launch.level(dir, 1, 1).func_74759_k("Blocks"));
	}

	@Test
	public void generatedDepositsAreKeptAcrossARestart() throws Exception {
		String out = run("lods add gold 400 8..24 10..40", "lods gen gold 2 2");
		// The result text printed in the first run, up to its chunk, must come back tab-indented
		// from the list after a restart, so results are saved with the world.
		assertHas(run("lods list generated"), "\t" + out.substring(out.indexOf("DepositGenResult"), out.indexOf("Chunk[2, 2])")));
	}

	@Test
	public void vanillaOresAreSwitchedOffAndOnAndKeptToTheirBiomes() throws Exception {
		run();
		Path coal = folder.getRoot().toPath().resolve("config/adlods/vanillaores/coal_ore.toml");
		// Coal is switched off and iron is kept to plains before the run; the pause step turns
		// coal back on in the file mid-run, and only lods reload makes that take effect.
		Launch.edit(coal, "enabled = true", "enabled = false");
		Launch.edit(coal.resolveSibling("iron_ore.toml"), "biomes = []", "biomes = [\"minecraft:plains\"]");
		String[] tp = Launch.run(folder.getRoot(), () -> Launch.edit(coal, "enabled = false", "enabled = true"),
				"tp 320 70 0", "tp 200 70 0", "pause", "lods reload", "tp 640 70 0").split("Teleported to ");
		assertHas(tp[1], "[minecraft:plains]", "iron_ore=");
		assertHas(tp[2], "[minecraft:mountains]");
		assertFalse(tp[1] + tp[2], (tp[1] + tp[2]).contains("coal_ore=") || tp[2].contains("iron_ore="));
		assertHas(tp[3], "coal_ore=");
	}

	@Test
	public void depositsGenerateInNewChunksWithinTheirAltitude() throws Exception {
		assertHas(run("lods add emerald 1 4..24 40..40", "tp 320 70 0", "lods list generated"),
				"generated 25 chunks [minecraft:plains]", "torch=", "[adlods]: \tDepositGenResult: (Name=emerald");
		int placed = 0;
		for (int x = 18; x <= 22; x++) {
			int[] blocks = Launch.level(folder.getRoot(), x, 0).func_74759_k("Blocks");
			int emerald = Arrays.asList(Launch.level(folder.getRoot(), x, 0).func_74779_i("Palette").split(" ")).indexOf("minecraft:emerald_ore");
			for (int i = 0; i < blocks.length; i++) {
				// Each y level holds 16 × 16 = 256 entries, so i >> 8 is the y; any emerald index
				// must lie on level 40, that is from 10240 to 10495.
				assertTrue(blocks[i] != emerald || i >> 8 == 40);
				placed += blocks[i] == emerald ? 1 : 0;
			}
		}
		// At least one emerald must have been placed in chunks 18 to 22 at z 0, around chunk 20,
		// where tp 320 lands.
		assertTrue(placed > 0);
	}
}
