/*
 * True when stored energy is above 3/10 and at most 4/10 of capacity.
 */
package quaveto.simplegenetics.procedures;

public class EnergyDisplay4Procedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.energyShows(4, dependencies);
	}
}
