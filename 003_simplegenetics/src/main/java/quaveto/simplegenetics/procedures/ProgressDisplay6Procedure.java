/*
 * True when craftingProgress is above 5/10 and at most 6/10 of craftingTime × 20.
 */
package quaveto.simplegenetics.procedures;

public class ProgressDisplay6Procedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.progressShows(6, dependencies);
	}
}
