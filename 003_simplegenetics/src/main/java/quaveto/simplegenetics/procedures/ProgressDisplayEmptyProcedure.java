/*
 * True only while craftingProgress is zero or below, whatever craftingTime holds.
 */
package quaveto.simplegenetics.procedures;

public class ProgressDisplayEmptyProcedure {
	public static boolean executeProcedure(java.util.Map<?, ?> dependencies) {
		return GeneticInjectorDisplay.progressShows(0, dependencies);
	}
}
