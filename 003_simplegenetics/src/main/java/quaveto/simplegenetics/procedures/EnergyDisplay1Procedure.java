/*
 * True when stored energy is above zero and at most 1/10 of capacity.
 */
package quaveto.simplegenetics.procedures;

public class EnergyDisplay1Procedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.energyShows(1, dependencies);
	}
}
