/*
 * True when craftingProgress is above 2/10 and at most 3/10 of craftingTime × 20.
 */
package quaveto.simplegenetics.procedures;

public class ProgressDisplay3Procedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.progressShows(3, dependencies);
	}
}
