/*
 * True when craftingProgress is above zero and at most 1/10 of craftingTime × 20.
 */
package quaveto.simplegenetics.procedures;

public class ProgressDisplay1Procedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.progressShows(1, dependencies);
	}
}
