/*
 * True when craftingProgress is above 6/10 and at most 7/10 of craftingTime × 20.
 */
package quaveto.simplegenetics.procedures;

public class ProgressDisplay7Procedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.progressShows(7, dependencies);
	}
}
