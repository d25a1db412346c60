// Replacement of the dranonor library: the base of a @Mod class, its hooks called from Forge's events.
package com.dranonor.minecraft.forge.core;

import com.dranonor.minecraft.forge.data.ServerCommand;

import java.nio.file.Path;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class ForgeMod {
	private final Logger logger = LogManager.getLogger(getId());

	protected ForgeMod() {
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
		MinecraftForge.EVENT_BUS.register(this);
		commonConfigInit(new ConfigValueBuilder());
		clientConfigInit(new ConfigValueBuilder());
	}

	public abstract String getId();

	public Logger getLogger() {
		return logger;
	}

	public Path getConfigDir() {
		return FMLPaths.CONFIGDIR.get().resolve(getId());
	}

	public abstract void commonInit();

	public abstract void commonPostInit();

	public abstract void commonConfigInit(ConfigValueBuilder value);

	public abstract void clientConfigInit(ConfigValueBuilder value);

	protected abstract void serverStarting(MinecraftServer server);

	public abstract void updateReloadedTags();

	public abstract void registerBlocks();

	public abstract void registerItems();

	public abstract void registerEntities();

	public abstract void registerTiles();

	public abstract void registerCommands(ServerCommand command);

	@SubscribeEvent
	public void onBlocksRegistry(RegistryEvent.Register<Block> event) {
		registerBlocks();
	}

	@SubscribeEvent
	public void onItemsRegistry(RegistryEvent.Register<Item> event) {
		registerItems();
	}

	@SubscribeEvent
	public void onEntitiesRegistry(RegistryEvent.Register<EntityType<?>> event) {
		registerEntities();
	}

	@SubscribeEvent
	public void onTilesRegistry(RegistryEvent.Register<TileEntityType<?>> event) {
		registerTiles();
	}

	@SubscribeEvent
	public void onCommonSetup(FMLCommonSetupEvent event) {
		commonInit();
		commonPostInit();
	}

	@SubscribeEvent
	public void onServerStarting(FMLServerStartingEvent event) {
		serverStarting(event.getServer());
		registerCommands(new ServerCommand(getId(), event.getServer()));
	}

	@SubscribeEvent
	public void onTagsUpdated(TagsUpdatedEvent event) {
		updateReloadedTags();
	}

	public static class ConfigValueBuilder {
	}
}
