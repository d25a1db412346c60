/*
 * Starts the server in a new temporary folder with an unknown command followed by stop. It checks
 * that both loaders report the offline_multiplayer mod with its entry point, and that the unknown
 * command is answered before the server stops.
 */
package pers.xanadu.offlinemultiplayer;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import net.minecraft.server.Main;

import org.junit.Test;

public class LoadTest {
	@Test
	public void loadsUnderForgeAndFabric() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new Main(Files.createTempDirectory("game").toFile(), new PrintStream(bytes, true)).run(new BufferedReader(new StringReader("nonsense\nstop")));
		String out = bytes.toString("UTF-8");
		assertTrue(out, out.contains("Forge loaded mod offline_multiplayer 1.0 (pers.xanadu.offlinemultiplayer.ForgeMain)\n"
				+ "Fabric loaded mod offline_multiplayer 1.0 (pers.xanadu.offlinemultiplayer.FabricMain.onInitialize)\n"));
		assertTrue(out, out.contains("Unknown command: nonsense\nStopped"));
	}
}
