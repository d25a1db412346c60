// Stand-in for Forge's paths: the game folder's config folder, set by the launcher.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
	CONFIGDIR;

	private static Path gameDir = Paths.get(".");

	public static void loadAbsolutePaths(Path root) {
		gameDir = root.toAbsolutePath();
	}

	public Path get() {
		return gameDir.resolve("config");
	}
}
