/*
 * True when stored energy is above 8/10 and at most 9/10 of capacity.
 */
package quaveto.simplegenetics.procedures;

public class EnergyDisplay9Procedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.energyShows(9, dependencies);
	}
}
