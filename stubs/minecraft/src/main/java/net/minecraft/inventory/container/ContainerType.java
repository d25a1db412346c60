// Stand-in for Minecraft's container type: the key a screen is registered under (the launcher, both sides in one, hands the server's container to the screen).
package net.minecraft.inventory.container;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class ContainerType<T extends Container> extends ForgeRegistryEntry<ContainerType<?>> {
}
