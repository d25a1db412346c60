/*
 * Entry point of the simple_genetics mod. Building SimpleGeneticsModElements collects every tagged
 * element together with its registration suppliers, and the handlers here run those suppliers when
 * each registry event arrives. The suppliers are only called inside these handlers, so blocks,
 * items, tile entity types and containers are created at registration time.
 */
package quaveto.simplegenetics;

import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("simple_genetics")
public class SimpleGeneticsMod {
	public static final Logger LOGGER = LogManager.getLogger(SimpleGeneticsMod.class);
	public SimpleGeneticsModElements elements;

	public SimpleGeneticsMod() {
		elements = new SimpleGeneticsModElements();
		// Registering the instance lets the mod bus deliver events to the methods marked
		// @SubscribeEvent.
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void clientLoad(FMLClientSetupEvent event) {
		// Passes the client setup event to every element in sort order.
		elements.elements.forEach(element -> element.clientLoad(event));
	}

	@SubscribeEvent
	public void registerBlocks(RegistryEvent.Register<Block> event) {
		// Runs the block suppliers; the item and tile entity suppliers read the block these store
		// in a static field, so this event must come before theirs.
		event.getRegistry().registerAll(elements.blocks.stream().map(Supplier::get).toArray(Block[]::new));
	}

	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> event) {
		event.getRegistry().registerAll(elements.items.stream().map(Supplier::get).toArray(Item[]::new));
	}

	@SubscribeEvent
	public void registerTileEntities(RegistryEvent.Register<TileEntityType<?>> event) {
		event.getRegistry().registerAll(elements.tileEntityTypes.stream().map(Supplier::get).toArray(TileEntityType<?>[]::new));
	}

	@SubscribeEvent
	public void registerContainers(RegistryEvent.Register<ContainerType<?>> event) {
		event.getRegistry().registerAll(elements.containerTypes.stream().map(Supplier::get).toArray(ContainerType<?>[]::new));
	}
}
