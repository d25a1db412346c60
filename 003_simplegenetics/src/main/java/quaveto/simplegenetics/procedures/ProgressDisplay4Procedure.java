/*
 * True when craftingProgress is above 3/10 and at most 4/10 of craftingTime × 20.
 */
package quaveto.simplegenetics.procedures;

public class ProgressDisplay4Procedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.progressShows(4, dependencies);
	}
}
