/*
 * True when stored energy is above 9/10 of capacity, including over capacity.
 */
package quaveto.simplegenetics.procedures;

public class EnergyDisplay10Procedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.energyShows(10, dependencies);
	}
}
