// Stand-in for Forge's scan of a mod's jar or folder: its classes.
package net.minecraftforge.forgespi.language;

import java.util.List;

public class ModFileScanData {
	private final List<Class<?>> classes;

	public ModFileScanData(List<Class<?>> classes) {
		this.classes = classes;
	}

	public List<Class<?>> getClasses() {
		return classes;
	}
}
