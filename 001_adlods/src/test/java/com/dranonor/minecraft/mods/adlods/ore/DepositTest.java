/*
 * Unit checks of deposit rarity sampling, validity and config handling. They run after one
 * launcher start, which sets up the blocks, the tags and the mod for the whole class.
 */
package com.dranonor.minecraft.mods.adlods.ore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.mods.adlods.Launch;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DepositTest {
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	/** Blocks, tags and the mod, as the launcher makes them. */
	@BeforeClass
	public static void start() throws Exception {
		Launch.run(folder.getRoot(), null);
	}

	private static Deposit deposit(UnitConfig config, int minSize, String ore) {
		// Fixed deposit: size minSize..24, altitude 10..20, rarity 7, one ore entry and
		// #forge:stone.
		return new Deposit(config, new Deposit.Size(minSize, 24), new Deposit.Altitude(10, 20), 7, new String[] {ore}, new String[] {"#forge:stone"});
	}

	@Test
	public void rarityIsTakenFromTheSampleBoundsRoundedUp() {
		DepositSample sample = new DepositSample(Deposit.Size.ZERO, Deposit.Altitude.ZERO, new Deposit.Rarity(100, 1000));
		// Rarity lies between 100 and 1000 and is rounded up: 100 + 0.0001 × 900 = 100.09 gives
		// 101, 0.5 gives 550, and 2 is held at 1000.
		assertEquals(101, sample.getRarity(0.0001f));
		assertEquals(550, sample.getRarity(0.5f));
		assertEquals(1000, sample.getRarity(2));
	}

	@Test
	public void validityNeedsResolvedOresAndASize() {
		assertTrue(deposit(null, 8, "#forge:ores/gold").isValid());
		// An ore whose proportion is not a number makes the deposit invalid, and so does a minimum
		// size of 0.
		assertFalse(deposit(null, 8, "minecraft:gold_ore, x").isValid());
		assertFalse(deposit(null, 0, "#forge:ores/gold").isValid());
	}

	@Test
	public void configKeepsValuesWithinBoundsAndWritesMissingDefaults() throws Exception {
		Path file = folder.newFile("clamped.toml").toPath();
		Files.write(file, "[Deposit]\nrarity = 999999\nSize = \"0..9000\"\n".getBytes(StandardCharsets.UTF_8));
		Deposit deposit = deposit(new UnitConfig(file), 8, "#forge:ores/gold");
		// Values in the file win over the constructor's: rarity 999999 is held to 256000 and size
		// 0..9000 becomes 1..8000. The file keeps 999999 and gains the missing Altitude and ores
		// entries.
		assertEquals(256000, deposit.rarity);
		assertEquals("1..8000", deposit.size.toString());
		String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("rarity = 999999") && text.contains("Altitude = \"10..20\"") && text.contains("ores = [\"#forge:ores/gold\"]"));
	}
}
