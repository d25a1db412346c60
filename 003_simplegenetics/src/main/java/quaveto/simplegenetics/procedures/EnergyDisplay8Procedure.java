/*
 * True when stored energy is above 7/10 and at most 8/10 of capacity.
 */
package quaveto.simplegenetics.procedures;

public class EnergyDisplay8Procedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.energyShows(8, dependencies);
	}
}
