// Stand-in for Minecraft's items: the one the mods name.
package net.minecraft.item;

public class Items {
	public static final Item field_151110_aK = new Item(new Item.Properties().func_200917_a(16)).setRegistryName("egg");
}
