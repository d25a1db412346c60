/*
 * True only when the stored energy is zero or below.
 */
package quaveto.simplegenetics.procedures;

public class EnergyDisplayEmptyProcedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.energyShows(0, dependencies);
	}
}
