/*
 * Container side of the injector screen. The constructor makes the container type at once and
 * queues a supplier that names it, and clientLoad binds the type to the window class on the
 * client. GuiContainerMod lays out the injector's four slots for a player at a block position.
 */
package quaveto.simplegenetics.gui;

import java.util.HashMap;

import net.minecraft.client.gui.ScreenManager;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.SlotItemHandler;

import quaveto.simplegenetics.SimpleGeneticsModElements;

@SimpleGeneticsModElements.ModElement.Tag
public class GeneticInjectorGUIGui extends SimpleGeneticsModElements.ModElement {
	public static HashMap guistate = new HashMap();
	private static ContainerType<GuiContainerMod> containerType;

	public GeneticInjectorGUIGui(SimpleGeneticsModElements instance) {
		super(instance, 5);
		// Made in the constructor rather than in initElements, so it exists before the container
		// registry event; every GuiContainerMod passes this one static type to its super
		// constructor.
		containerType = new ContainerType<>();
		elements.containerTypes.add(() -> containerType.setRegistryName("simple_genetics:genetic_injector_gui"));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Client only: ties containers of this type to GeneticInjectorGUIGuiWindow screens.
		ScreenManager.func_216911_a(containerType, GeneticInjectorGUIGuiWindow::new);
	}

	public static class GuiContainerMod extends Container {
		public World world;
		public PlayerEntity entity;
		public int x, y, z;

		public GuiContainerMod(int id, PlayerInventory inv, BlockPos pos) {
			super(containerType, id);
			this.entity = inv.field_70458_d;
			this.world = inv.field_70458_d.field_70170_p;
			this.x = pos.func_177958_n();
			this.y = pos.func_177956_o();
			this.z = pos.func_177952_p();
			// Slots 0 disk, 1 syringe, 2 egg, 3 output
			world.func_175625_s(pos).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).ifPresent(internal -> {
				this.func_75146_a(new SlotItemHandler(internal, 0, 20, 43));
				this.func_75146_a(new SlotItemHandler(internal, 1, 56, 7));
				this.func_75146_a(new SlotItemHandler(internal, 2, 56, 43));
				this.func_75146_a(new SlotItemHandler(internal, 3, 116, 35));
			});
		}
	}
}
