/*
 * Genetic injector: a block, its item and a tile entity that holds four item slots and an energy
 * store. Using the block opens the injector container, and on each ITickableTileEntity callback
 * the tile entity hands its world and position to an update procedure. initElements only queues
 * suppliers. When the registry events run them, the block supplier stores the block in a static
 * field, the item and tile-entity-type suppliers read it, and the type supplier stores the type
 * that every tile entity constructor reads.
 */
package quaveto.simplegenetics.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import quaveto.simplegenetics.SimpleGeneticsModElements;
import quaveto.simplegenetics.gui.GeneticInjectorGUIGui;
import quaveto.simplegenetics.itemgroup.SimpleGeneticsTabItemGroup;
import quaveto.simplegenetics.procedures.GeneticInjectorUpdateTickProcedure;

@SimpleGeneticsModElements.ModElement.Tag
public class GeneticInjectorBlock extends SimpleGeneticsModElements.ModElement {
	/**
	 * Capacity of each tile entity's energy store.
	 */
	public static final int ENERGY_CAPACITY = 10000;
	public static Block block;
	public static TileEntityType<?> tileEntityType;

	public GeneticInjectorBlock(SimpleGeneticsModElements instance) {
		// Sort id 1, the lowest among the elements here, so its suppliers go into the lists first.
		super(instance, 1);
	}

	@Override
	public void initElements() {
		// Assigning the static field inside the supplier is what makes the block visible to the
		// item and tile entity type created later.
		elements.blocks.add(() -> block = new CustomBlock());
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(SimpleGeneticsTabItemGroup.tab))
				.setRegistryName("simple_genetics:genetic_injector"));
		// The built type is stored so that CustomTileEntity can pass it to its super constructor.
		elements.tileEntityTypes.add(() -> tileEntityType = TileEntityType.Builder.func_223042_a(CustomTileEntity::new, block)
				.func_206865_a(null).setRegistryName("simple_genetics:genetic_injector"));
	}

	public static class CustomBlock extends Block {
		public CustomBlock() {
			super(Block.Properties.func_200945_a(Material.field_151576_e));
			setRegistryName("simple_genetics:genetic_injector");
		}

		@Override
		public boolean hasTileEntity(BlockState state) {
			// Every state of this block has a tile entity, made new by createTileEntity.
			return true;
		}

		@Override
		public TileEntity createTileEntity(BlockState state, IBlockReader world) {
			return new CustomTileEntity();
		}

		@Override
		public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity entity, Hand hand, BlockRayTraceResult hit) {
			// Whatever the hand or hit, this opens a container titled Genetic Injector for the
			// player and reports SUCCESS; createMenu builds it on the clicked position, so it can
			// find this tile entity's slots.
			entity.func_213829_a(new INamedContainerProvider() {
				@Override
				public ITextComponent func_145748_c_() {
					return new StringTextComponent("Genetic Injector");
				}

				@Override
				public Container createMenu(int id, PlayerInventory inventory, PlayerEntity player) {
					return new GeneticInjectorGUIGui.GuiContainerMod(id, inventory, pos);
				}
			});
			return ActionResultType.SUCCESS;
		}
	}

	public static class CustomTileEntity extends TileEntity implements ITickableTileEntity {
		/**
		 * Slots 0 to 3, which GeneticInjectorGUIGui lays out as disk, syringe, egg and output.
		 */
		private final ItemStackHandler inventory = new ItemStackHandler(4);
		private final EnergyStorage energyStorage = new EnergyStorage(ENERGY_CAPACITY);

		public CustomTileEntity() {
			// Reads the static type, so a tile entity made before the type supplier ran gets null.
			super(tileEntityType);
		}

		@Override
		public void func_73660_a() {
			// A fresh map on each call passes the world and the block coordinates to the procedure
			// by name.
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", field_145850_b);
			$_dependencies.put("x", field_174879_c.func_177958_n());
			$_dependencies.put("y", field_174879_c.func_177956_o());
			$_dependencies.put("z", field_174879_c.func_177952_p());
			GeneticInjectorUpdateTickProcedure.executeProcedure($_dependencies);
		}

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction facing) {
			// Both capabilities ignore facing, so every side, and a null side, share the same
			// inventory and energy store.
			if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
				return LazyOptional.of(() -> inventory).cast();
			if (capability == CapabilityEnergy.ENERGY)
				return LazyOptional.of(() -> energyStorage).cast();
			return super.getCapability(capability, facing);
		}
	}
}
