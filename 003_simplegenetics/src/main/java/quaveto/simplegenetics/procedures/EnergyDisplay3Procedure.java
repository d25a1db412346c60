/*
 * True when stored energy is above 2/10 and at most 3/10 of capacity.
 */
package quaveto.simplegenetics.procedures;

public class EnergyDisplay3Procedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.energyShows(3, dependencies);
	}
}
