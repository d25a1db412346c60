/*
 * True when stored energy is above 6/10 and at most 7/10 of capacity.
 */
package quaveto.simplegenetics.procedures;

public class EnergyDisplay7Procedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.energyShows(7, dependencies);
	}
}
