package quaveto.simplegenetics.procedures;

import java.util.Map;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;

import quaveto.simplegenetics.block.GeneticInjectorBlock;

/** What the injector's screen shows: the tenth reached by the stored energy (of the capacity) and by the craft's progress (of craftingTime × 20 ticks); one tenth at a time. Typed Map<?, ?>: the screen builds its maps partly of raw entries. */
public class GeneticInjectorDisplay {
	public static boolean energyShows(int tenth, Map<?, ?> dependencies) {
		return tenthOf(GeneticInjectorUpdateTickProcedure.getCurrentEnergy((IWorld) dependencies.get("world"), pos(dependencies)),
				GeneticInjectorBlock.ENERGY_CAPACITY) == tenth;
	}

	public static boolean progressShows(int tenth, Map<?, ?> dependencies) {
		IWorld world = (IWorld) dependencies.get("world");
		return tenthOf(GeneticInjectorUpdateTickProcedure.getBlockNumberTag("craftingProgress", world, pos(dependencies)),
				GeneticInjectorUpdateTickProcedure.getBlockNumberTag("craftingTime", world, pos(dependencies)) * 20) == tenth;
	}

	/** 0 for none; else N for a value within the N-th tenth of the whole ((N-1)/10 < value/whole <= N/10), 10 from there on. */
	private static int tenthOf(double value, double whole) {
		return value <= 0 ? 0 : (int) Math.min(10, Math.ceil(value * 10 / whole));
	}

	private static BlockPos pos(Map<?, ?> dependencies) {
		return new BlockPos((Integer) dependencies.get("x"), (Integer) dependencies.get("y"), (Integer) dependencies.get("z"));
	}
}
