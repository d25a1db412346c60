package com.dranonor.minecraft.mods.adlods.world;

import com.dranonor.minecraft.forge.world.GameWorld;
import com.dranonor.minecraft.mods.adlods.ore.DepositGenResult;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.IWorld;
import net.minecraftforge.event.world.ChunkDataEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WorldData {
	//
	// <editor-fold desc="World data access statics">
	//
	static final Map<IWorld, WorldData> DATA_MAP = new ConcurrentHashMap<>();

	@Nonnull
	public static WorldData getData(IWorld world) {
		// Data for a world is created the first time it is asked for, so this never returns null.
		return DATA_MAP.computeIfAbsent(world, key -> new WorldData());
	}
	//
	// </editor-fold>
	//
	// <editor-fold desc="Events to handle updating WorldData map from chunk NBT and reverse">
	//
	@SubscribeEvent
	public static void onWorldUnloaded(WorldEvent.Unload event) {
		// Dropping the entry on unload stops the map from holding unloaded worlds. A later request
		// for that world starts with empty data.
		DATA_MAP.remove(event.getWorld());
	}

	/**
	 * Reads {@link DepositGenResult} from the chunk's {@link CompoundNBT} and stores it in the world's data.
	 */
	@SubscribeEvent
	public static void onChunkDataLoading(ChunkDataEvent.Load event) {
		final IWorld world = event.getWorld();
		if (world == null) {
			return;
		}
		// Deposits are tracked only on the server side.
		if (!GameWorld.isServerSide(world)) {
			return;
		}
		// Read from the chunk's "Level" compound, where onChunkDataSaving writes the result.
		final CompoundNBT compound = event.getData().func_74775_l("Level");
		// A chunk with no stored deposit reads as an empty result, which is then ignored when
		// added.
		final DepositGenResult result = DepositGenResult.EMPTY.readFrom(compound);
		getData(world).addDepositGenResult(result);
	}

	@SubscribeEvent
	public static void onChunkDataSaving(ChunkDataEvent.Save event) {
		final IWorld world = event.getWorld();
		if (world == null) {
			return;
		}
		if (!GameWorld.isServerSide(world)) {
			return;
		}
		final ChunkPos pos = event.getChunk().func_76632_l();
		final DepositGenResult deposit = getData(world).generatedDeposits.get(pos);
		// Chunks with no recorded deposit add nothing to the saved data.
		if (deposit != null) {
			// The result is written into the chunk's "Level" compound.
			final CompoundNBT compound = event.getData().func_74775_l("Level");
			deposit.writeTo(compound);
		}
	}
	//
	// </editor-fold>
	//

	/**
	 * Collection of {@link DepositGenResult}s for every {@link net.minecraft.world.chunk.Chunk}
	 * in this {@link net.minecraft.world.World world}.
	 */
	protected final Map<ChunkPos, DepositGenResult> generatedDeposits =
			new ConcurrentHashMap<>();

	public void addDepositGenResult(DepositGenResult result) {
		// Empty results are not stored, so the map holds only chunks that have a deposit. The key
		// is the chunk that contains the result's position.
		if (!result.isEmpty()) {
			generatedDeposits.put(new ChunkPos(result.pos), result);
		}
	}

	public Map<ChunkPos, DepositGenResult> getGeneratedDeposits() {
		// Callers get a read-only view, and later additions show through it.
		return Collections.unmodifiableMap(generatedDeposits);
	}
}
