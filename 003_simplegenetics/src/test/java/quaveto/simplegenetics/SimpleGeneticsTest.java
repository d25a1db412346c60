/*
 * Drives the mod end to end: each test feeds a script of console commands to the server Main in a
 * fresh temporary directory, captures all it prints and checks pieces of it. The output is cut at
 * each "Used ", and the tests read out[i] as what followed the i-th use. Most scripts build
 * injectors with injector(), advance time with tick, and then inspect them with use.
 */
package quaveto.simplegenetics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import net.minecraft.server.Main;

import org.junit.Test;

public class SimpleGeneticsTest {
	/**
	 * The line the screen prints for one cow-tagged syringe in slot 1; the tests take its presence
	 * to mean the syringe has not been used up.
	 */
	private static final String SYRINGE = "Item 1 simple_genetics:filled_syringe{entity=minecraft:cow} at 181, 44";
	/**
	 * Tag text that injector() appends to the syringe id; passing "" instead gives a syringe
	 * without the entity tag.
	 */
	private static final String COW = "{entity:\"minecraft:cow\"}";

	/** The launcher's output on the commands, split at each "use": [0] is what came before the first. */
	private static String[] run(String... commands) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// A new temporary directory on each call keeps worlds apart between tests; the appended
		// stop ends the script, and the screen test expects its "Stopped" line last.
		new Main(Files.createTempDirectory("game").toFile(), new PrintStream(bytes, true))
				.run(new BufferedReader(new StringReader(String.join("\n", commands) + "\nstop\n")));
		return bytes.toString("UTF-8").split("Used ");
	}

	/** An injector at x 66 8 with the disk (or none), a syringe of the tag, 16 eggs and the energy. */
	private static String injector(int x, String disk, String tag, int energy) {
		// Leading space so the position can follow each command word directly; y 66 and z 8 are
		// fixed, so tests place injectors apart only by x (8, 10, 12).
		String at = " " + x + " 66 8";
		// Slot 0 takes the disk, slot 1 the syringe and slot 2 the eggs, and the energy line comes
		// last; the embedded newlines make each part a separate command once run joins the script.
		return "setblock" + at + " simple_genetics:genetic_injector\n" + (disk == null ? "" : "replaceitem block" + at + " container.0 simple_genetics:" + disk + "\n")
				+ "replaceitem block" + at + " container.1 simple_genetics:filled_syringe" + tag + "\nreplaceitem block" + at
				+ " container.2 egg 16\nenergy" + at + " " + energy;
	}

	/**
	 * Stops at the first missing text and prints the whole output, so the failure shows what was
	 * actually printed.
	 */
	private static void assertHas(String out, String... texts) {
		for (String text : texts) {
			assertTrue(text + " in:\n" + out, out.contains(text));
		}
	}

	@Test
	public void loadsWithItsElementsTabItemsAndBlock() throws Exception {
		String[] out = run("setblock 8 66 8 simple_genetics:genetic_injector", "replaceitem block 8 66 8 container.0 simple_genetics:chance_disk",
				"replaceitem block 8 66 8 container.3 simple_genetics:genetic_injector", "use 8 66 8");
		assertHas(out[0], "Forge loaded mod simple_genetics 1.0 (quaveto.simplegenetics.SimpleGeneticsMod)",
				"Creative tab tabsimple_genetics_tab: icon 1 simple_genetics:filled_syringe, search bar false");
		// Slot 0 is drawn at 145, 80 and slot 3 at 241, 72; the later tests check these same
		// positions.
		assertHas(out[1], "Item 1 simple_genetics:chance_disk at 145, 80", "Item 1 simple_genetics:genetic_injector at 241, 72");
	}

	@Test
	public void craftsInOneHundredTicksWithTheSpeedDiskAndTwoHundredWithout() throws Exception {
		// Clock: tick 99 then tick 1 makes 100 ticks for the speed-disk injector, and the next
		// pair brings the other two to 199 and 200. The line "energy 8 66 8 0" adds nothing and
		// reports what is stored; it prints into out[2] because it comes before the next use.
		String[] out = run(injector(8, "speed_disk", COW, 250), injector(10, null, COW, 250), injector(12, "chance_disk", COW, 100), "tick 99",
				"use 8 66 8", "tick 1", "use 8 66 8", "energy 8 66 8 0", "tick 99", "use 10 66 8", "use 12 66 8", "tick 1", "use 10 66 8", "use 12 66 8");
		assertHas(out[1], "Item 16 minecraft:egg");
		// From 250 energy, 150 are left after one craft, so a craft draws 100, which is exactly
		// what the chance-disk injector was given.
		assertHas(out[2], "Item 15 minecraft:egg", "Gave 0 energy, stored 150");
		// Syringe still present: the speed disk at 99 ticks, the other two at 199.
		for (int i : new int[] {1, 3, 4}) {
			assertHas(out[i], SYRINGE);
		}
		for (int i : new int[] {2, 5, 6}) {
			// Once done, the syringe is gone and no stack of 2 appears anywhere; the next check
			// accepts slot 3 either empty or holding one cow spawn egg.
			assertFalse(out[i], out[i].contains("filled_syringe") || out[i].contains("Item 2"));
			assertTrue(out[i], !out[i].contains("at 241, 72") || out[i].contains("Item 1 minecraft:cow_spawn_egg at 241, 72"));
		}
	}

	@Test
	public void screenShowsEnergyAndProgressThenEscapeClosesIt() throws Exception {
		// Compares out[1] in full, so any change to the screen's draw order, positions, colours or
		// texts fails it; progress_5.png comes from 50 of the speed disk's 100 ticks.
		assertEquals("Block{simple_genetics:genetic_injector} at BlockPos{x=8, y=66, z=8}: SUCCESS\n"
				+ "Texture simple_genetics:textures/genetic_injector_gui.png at 125, 37 size 176x166\n"
				+ "Texture simple_genetics:textures/pressing_power_5.png at 284, 44 size 9x72\n"
				+ "Texture simple_genetics:textures/energy_icon.png at 272, 101 size 11x15\n"
				+ "Texture simple_genetics:textures/progress_5.png at 194, 67 size 36x27\n"
				+ "Item 1 simple_genetics:speed_disk at 145, 80\n" + SYRINGE + "\nItem 16 minecraft:egg at 181, 80\n"
				+ "Text \"Genetic Injector\" at 128, 41 colour 3C3C3C\nText \"U\" at 150, 98 colour AAAAAA\n"
				+ "Text \"E\" at 186, 98 colour AAAAAA\nText \"S\" at 186, 62 colour AAAAAA\nEscape closed the screen\n"
				+ "Stopped: the world is saved\n", run(injector(8, "speed_disk", COW, 5000), "tick 50", "use 8 66 8")[1]);
	}

	@Test
	public void wrongItemsResetTheProgress() throws Exception {
		// Swapping the eggs for pig spawn eggs mid-craft must drop the progress to zero. With one
		// egg back, the craft needs a full 100 ticks again, and 100 energy pays for exactly one
		// craft.
		String[] out = run(injector(8, "speed_disk", COW, 100), "tick 50", "replaceitem block 8 66 8 container.2 pig_spawn_egg", "tick 1",
				"use 8 66 8", "replaceitem block 8 66 8 container.2 egg", "tick 99", "use 8 66 8", "tick 1", "use 8 66 8");
		assertHas(out[1], "progress_empty.png");
		// After 99 of the 100 ticks the syringe is still there, and the screen shows the full
		// progress image.
		assertHas(out[2], SYRINGE, "progress_full.png");
		// The finished craft used up both the syringe and the single egg.
		assertFalse(out[3], out[3].contains("filled_syringe") || out[3].contains("minecraft:egg"));
	}

	@Test
	public void waitsWithoutTheEntityTagUnderOneHundredEnergyOrWithTheOutputFull() throws Exception {
		// Each injector lacks one thing: at x 8 the entity tag (empty string), at x 10 one unit of
		// energy short of 100, and at x 12 room in slot 3, which holds 64 cow spawn eggs. 300
		// ticks would cover three speed-disk crafts, yet none starts.
		String[] out = run(injector(8, "speed_disk", "", 1000), injector(10, "speed_disk", COW, 99), injector(12, "speed_disk", COW, 1000),
				"replaceitem block 12 66 8 container.3 cow_spawn_egg 64", "tick 300", "use 8 66 8", "use 10 66 8", "use 12 66 8", "energy 10 66 8 1",
				"tick 100", "use 10 66 8");
		for (int i = 1; i <= 3; i++) {
			assertHas(out[i], "filled_syringe", "Item 16 minecraft:egg", "progress_empty.png");
		}
		// The two 1000-energy screens are joined, so pressing_power_1.png needs to appear in only
		// one of them, and the 64 spawn eggs come from x 12.
		assertHas(out[1] + out[3], "pressing_power_1.png", "Item 64 minecraft:cow_spawn_egg");
		// Topping x 10 up to exactly 100 energy lets its craft finish within the next 100 ticks.
		assertFalse(out[4], out[4].contains("filled_syringe"));
	}
}
