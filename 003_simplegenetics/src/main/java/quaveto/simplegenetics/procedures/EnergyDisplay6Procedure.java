/*
 * True when stored energy is above 5/10 and at most 6/10 of capacity.
 */
package quaveto.simplegenetics.procedures;

public class EnergyDisplay6Procedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.energyShows(6, dependencies);
	}
}
