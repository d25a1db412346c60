/*
 * True when craftingProgress passes 9/10 of craftingTime × 20, or when craftingTime is zero and
 * there is any progress.
 */
package quaveto.simplegenetics.procedures;

public class ProgressDisplay10Procedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.progressShows(10, dependencies);
	}
}
