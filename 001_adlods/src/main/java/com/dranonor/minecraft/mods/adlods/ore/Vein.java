/*
 * Subclasses say where ore may go and how to place it. generate grows the vein by a random flood
 * fill from startPos, and getCount reports how many blocks were placed.
 */
package com.dranonor.minecraft.mods.adlods.ore;

import com.dranonor.common.CommonMath;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;

/** One connected vein grown from startPos: each position reached that passes isValidBlock is turned into ore, one that passes isValidPath is only passed through, until amount blocks or no way on. */
public abstract class Vein {

	protected final IWorld world;
	protected final BlockPos startPos;
	protected final int amount;
	/**
	 * Blocks placed so far; it is kept across calls, so a second generate carries on from the
	 * first total.
	 */
	private int count;

	public Vein(IWorld world, BlockPos startPos, int amount) {
		this.world = world;
		this.startPos = startPos;
		this.amount = amount;
	}

	public abstract boolean replaceWithOre(BlockPos pos);

	protected abstract boolean isValidPath(BlockPos pos);

	protected abstract boolean isValidBlock(BlockPos pos);

	public Vein generate() {
		List<BlockPos> edge = new ArrayList<>();
		Set<BlockPos> reached = new HashSet<>();
		edge.add(startPos);
		reached.add(startPos);
		// Stops once amount blocks are placed, so an amount of 0 places nothing, or when the
		// frontier runs out.
		while (count < amount && !edge.isEmpty()) {
			int index = CommonMath.Random.between(0, edge.size() - 1);
			BlockPos pos = edge.get(index);
			// Picks a random frontier entry and moves the last entry into its slot, so removing it
			// needs no shifting.
			edge.set(index, edge.get(edge.size() - 1));
			edge.remove(edge.size() - 1);
			boolean placed = isValidBlock(pos) && replaceWithOre(pos);
			if (placed) {
				count++;
			}
			// Only a placed block or a passable one spreads the search; each neighbour enters the
			// frontier at most once, because reached remembers every position ever queued.
			if (placed || isValidPath(pos)) {
				for (BlockPos next : new BlockPos[] {pos.func_177982_a(1, 0, 0), pos.func_177982_a(-1, 0, 0),
						pos.func_177982_a(0, 1, 0), pos.func_177982_a(0, -1, 0), pos.func_177982_a(0, 0, 1), pos.func_177982_a(0, 0, -1)}) {
					if (reached.add(next)) {
						edge.add(next);
					}
				}
			}
		}
		return this;
	}

	public int getCount() {
		return count;
	}
}
