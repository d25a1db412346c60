/*
 * Runs one update step of a machine block that turns a filled syringe plus an egg into a spawn
 * egg, using the block's tile entity for its inventory, energy and stored numbers.
 * executeProcedure reads the world and position from a dependency map. It picks the crafting time
 * and success chance from the disk in slot 0, and advances a "craftingProgress" counter kept in
 * the tile data. When the counter reaches the crafting time it spends energy and inputs and rolls
 * for the output. The static helpers below wrap tile-entity access, and they all fall back to
 * empty, zero, -1, null or false when no tile entity is found.
 */
package quaveto.simplegenetics.procedures;

import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.block.BlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;

import quaveto.simplegenetics.SimpleGeneticsMod;
import quaveto.simplegenetics.item.ChanceDiskItem;
import quaveto.simplegenetics.item.FilledSyringeItem;
import quaveto.simplegenetics.item.SpeedDiskItem;

public class GeneticInjectorUpdateTickProcedure {
	/**
	 * A dependency that is present but null makes the method return silently; only an absent key
	 * is logged.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				SimpleGeneticsMod.LOGGER.warn("Failed to load dependency world for procedure GeneticInjectorUpdateTick!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				SimpleGeneticsMod.LOGGER.warn("Failed to load dependency x for procedure GeneticInjectorUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				SimpleGeneticsMod.LOGGER.warn("Failed to load dependency y for procedure GeneticInjectorUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				SimpleGeneticsMod.LOGGER.warn("Failed to load dependency z for procedure GeneticInjectorUpdateTick!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Only Integer and Double values are accepted here; any other boxed type fails the cast
		// with a ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		String entityName = "";
		double craftingTime = 10;
		int chance = 30;
		ItemStack _entityEgg = ItemStack.field_190927_a;
		ItemStack _syringe = ItemStack.field_190927_a;
		
		// The int casts truncate toward zero, so x = -1.7 becomes block coordinate -1.
		BlockPos machinePos = new BlockPos((int) x, (int) y, (int) z);
		
		// Slot 0 == disk slot
		if (getItemInSlot(world, machinePos, 0).func_77973_b() == SpeedDiskItem.block) {
			craftingTime = 5;
			setBlockNumberTag("craftingTime", craftingTime, world, machinePos);
		} else {
			setBlockNumberTag("craftingTime", craftingTime, world, machinePos);
		}

		// A chance disk raises the success chance to 75 percent; without it the chance is 33.
		// Either way, the initial 30 is replaced.
		if (getItemInSlot(world, machinePos, 0).func_77973_b() == ChanceDiskItem.block) {
			chance = 75;
		} else {
			chance = 33;
		}
		
		// With less than 100 stored energy nothing happens, and the progress is kept rather than
		// reset.
		if (getCurrentEnergy(world, machinePos) >= 100) {
			// Check to make sure we have the right items - i.e. a syringe in slot 1 and an egg in slot 2
			// Slot 3 == output slot
			if (getItemInSlot(world, machinePos, 1).func_77973_b() == FilledSyringeItem.block &&
			getItemInSlot(world, machinePos, 2).func_77973_b() == Items.field_151110_aK){
				_syringe = getItemInSlot(world, machinePos, 1);
				Set<String> syringeKeys = _syringe.func_196082_o().func_150296_c();
				// A syringe without an "entity" key stops the step and leaves the progress counter
				// untouched.
				if (!syringeKeys.contains("entity")) {
					return;
				}
				// We should have SYNTAX: 'modid:entityid'
				entityName = _syringe.func_196082_o().func_74779_i("entity");
				// The name must contain a colon. For example, "minecraft:cow" splits into
				// namespace "minecraft" and item path "cow_spawn_egg".
				String[] splitName = entityName.split(":");
				// Create ItemStack from item (spawn egg)
				_entityEgg = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(splitName[0], String.format("%s_spawn_egg", splitName[1]))),
					1);
				
				// Ensure output slot is empty or holds the same spawn egg AND that its stack size is below the egg's max stack size
				if ((getItemInSlot(world, machinePos, 3) == ItemStack.field_190927_a) || 
					((getItemInSlot(world, machinePos, 3).func_77973_b() == _entityEgg.func_77973_b()
					) && (getItemCountInSlot(world, machinePos, 3) < _entityEgg.func_77976_d()))) {
					
					// Everything is validated: all items in slots are correct - crafting will proceed
					double craftingProgress = getBlockNumberTag("craftingProgress", world, machinePos);
					// One call adds one to the progress. A stored value of -1 from
					// getBlockNumberTag would become 0. With craftingTime 10 the cycle ends at 200
					// calls, or at 100 with a speed disk.
					craftingProgress += 1;
		
					setBlockNumberTag("craftingProgress", craftingProgress, world, machinePos);
					// Convert the crafting time from seconds to ticks and check whether it has elapsed
					if (craftingProgress >= (craftingTime * 20)) {
						// The progress is reset before the inputs are consumed, so the next cycle
						// starts from zero even if the roll fails.
						craftingProgress = 0;
						setBlockNumberTag("craftingProgress", craftingProgress, world, machinePos);
						// Use up energy only after final tick
						extractEnergyFromMachine(100, world, machinePos);
						// Use up an egg
						ItemStack _egg = getItemInSlot(world, machinePos, 2);
						// A stack of 3 eggs drops to 2, while a single egg is replaced by the
						// empty stack. The result is then written back to slot 2.
						if (_egg.func_190916_E() > 1) {
							_egg.func_190920_e(_egg.func_190916_E() - 1);
						} else {
							_egg = ItemStack.field_190927_a;
						}
						setItemInSlot(_egg, 2, world, machinePos);
						// Use up the syringe
						setItemInSlot(ItemStack.field_190927_a, 1, world, machinePos);
						
						// Roll the dice to see whether we've created a spawn egg - Random number gen - we'll just use an int for percentage
						Random numGen = new Random();
						double pct = numGen.nextDouble();
						// pct lies in [0, 1), so pctWhole ranges from 0 to 99.
						int pctWhole = (int)(pct * 100.0D);
						// The roll succeeds for pctWhole values of at least 100 - chance. With
						// chance 33 that is 67..99, so 33 of 100 values win; with chance 75 it is
						// 25..99, so 75 values win.
						if (pctWhole >= (100 - chance)) {
							// Check if there's an item, if not - set up defaults - if there is - increment stack size
							ItemStack currentEggs = getItemInSlot(world, machinePos, 3);
							// An empty output slot receives the new egg stack; otherwise the
							// existing stack's count goes up by one.
							if (currentEggs == ItemStack.field_190927_a) {
								currentEggs = _entityEgg;
							} else {
								currentEggs.func_190920_e(currentEggs.func_190916_E() + 1);
							}
							setItemInSlot(currentEggs, 3, world, machinePos);
						}
					}
				}
			} else {
			// Reset crafting progress when incorrect materials are supplied
			setBlockNumberTag("craftingProgress", 0, world, machinePos);
			}
		}
	}

	/**
	 * Returns false without writing when world.func_201670_d() is true or no tile entity exists.
	 * Otherwise it stores the string in getTileData() and returns true only when the world is a
	 * World, after calling func_184138_a.
	 */
	public static boolean setBlockStringTag(String tagName, String tagValue, IWorld world, BlockPos pos) {
		if (!world.func_201670_d()) {
			TileEntity _tileEntity = world.func_175625_s(pos);
			BlockState _bs = world.func_180495_p(pos);
			if (_tileEntity != null) {
				_tileEntity.getTileData().func_74778_a(tagName, tagValue);
				if (world instanceof World) {
					((World) world).func_184138_a(pos, _bs, _bs, 3);
					return true;
				}
				return false;
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Returns null both when the world check fails and when no tile entity exists.
	 */
	public static String getBlockStringTag(String tagName, IWorld world, BlockPos pos) {
		if (!world.func_201670_d()) {
			TileEntity _tileEntity = world.func_175625_s(pos);
			world.func_180495_p(pos);
			if (_tileEntity != null)
				return _tileEntity.getTileData().func_74779_i(tagName);
			return null;
		}
		return null;
	}
	
	/**
	 * This is the double-valued twin of setBlockStringTag, with the same return rules.
	 * executeProcedure uses it to persist craftingTime and craftingProgress.
	 */
	public static boolean setBlockNumberTag(String tagName, double tagValue, IWorld world, BlockPos pos) {
		if (!world.func_201670_d()) {
			TileEntity _tileEntity = world.func_175625_s(pos);
			BlockState _bs = world.func_180495_p(pos);
			if (_tileEntity != null) {
				_tileEntity.getTileData().func_74780_a(tagName, tagValue);
				if (world instanceof World) {
					((World) world).func_184138_a(pos, _bs, _bs, 3);
					return true;
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Returns -1 when the world check fails or no tile entity exists, so callers cannot tell a
	 * failed read from a stored -1.
	 */
	public static double getBlockNumberTag(String tagName, IWorld world, BlockPos pos) {
		if (!world.func_201670_d()) {
			TileEntity _tileEntity = world.func_175625_s(pos);
			world.func_180495_p(pos);
			if (_tileEntity != null)
				return _tileEntity.getTileData().func_74769_h(tagName);
			return -1;
		}
		return -1;
	}
	
	/**
	 * The AtomicInteger is a holder that the lambda can write to. It yields 0 when there is no
	 * tile entity or no energy capability.
	 */
	public static int getCurrentEnergy(IWorld world, BlockPos pos) {
		AtomicInteger _ret = new AtomicInteger(0);
		TileEntity _ent = world.func_175625_s(pos);
		if (_ent != null)
			_ent.getCapability(CapabilityEnergy.ENERGY, null).ifPresent(capability -> _ret.set(capability.getEnergyStored()));
		return _ret.get();
	}
	
	/**
	 * Returns true whenever a tile entity exists, even if it lacks an energy capability. The
	 * extraction is real (simulate false) rather than simulated.
	 */
	public static boolean extractEnergyFromMachine(int amount, IWorld world, BlockPos pos) {
		TileEntity _tileEntity = world.func_175625_s(pos);
		if (_tileEntity != null) {
			_tileEntity.getCapability(CapabilityEnergy.ENERGY, null).ifPresent(capability -> capability.extractEnergy(amount, false));
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true whenever a tile entity exists, even when the item handler is absent or not
	 * modifiable and nothing was set.
	 */
	public static boolean setItemInSlot(ItemStack _item, int slot, IWorld world, BlockPos pos) {
		TileEntity _ent = world.func_175625_s(pos);
		boolean returnFlag = false;
		if (_ent != null) {
			_ent.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(capability -> {
				if (capability instanceof IItemHandlerModifiable)
					((IItemHandlerModifiable) capability).setStackInSlot(slot, _item);
			});
			returnFlag = true;
		}
		return returnFlag;
	}
	
	/**
	 * Defaults to the empty stack when the tile entity or item handler is missing. Otherwise it
	 * returns func_77946_l() applied to the slot's stack.
	 */
	public static ItemStack getItemInSlot(IWorld world, BlockPos pos, int slot) {
		AtomicReference<ItemStack> _ret = new AtomicReference<>(ItemStack.field_190927_a);
		TileEntity _ent = world.func_175625_s(pos);
		if (_ent != null)
			_ent.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null)
					.ifPresent(capability -> _ret.set(capability.getStackInSlot(slot).func_77946_l()));
		return _ret.get();
	}
	
	/**
	 * Reports 0 for a missing tile entity or item handler, as well as for an empty slot.
	 */
	public static int getItemCountInSlot(IWorld world, BlockPos pos, int slot) {
		AtomicInteger _ret = new AtomicInteger(0);
		TileEntity _ent = world.func_175625_s(pos);
		if (_ent != null)
			_ent.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null)
					.ifPresent(capability -> _ret.set(capability.getStackInSlot(slot).func_190916_E()));
		return _ret.get();
	}
}
