/*
 * True when stored energy is above 4/10 and at most 5/10 of capacity.
 */
package quaveto.simplegenetics.procedures;

public class EnergyDisplay5Procedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.energyShows(5, dependencies);
	}
}
