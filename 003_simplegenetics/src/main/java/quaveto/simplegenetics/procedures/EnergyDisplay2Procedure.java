/*
 * True when stored energy is above 1/10 and at most 2/10 of capacity.
 */
package quaveto.simplegenetics.procedures;

public class EnergyDisplay2Procedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.energyShows(2, dependencies);
	}
}
