// Stand-in for Minecraft's player: the console's, server and client side in one.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.world.World;

public class PlayerEntity {
	public final World field_70170_p;
	public final PlayerInventory field_71071_by = new PlayerInventory(this);

	public PlayerEntity(World world) {
		field_70170_p = world;
	}

	public void func_213829_a(INamedContainerProvider provider) {
		// The window id is fixed at 1; Minecraft's server player increments it for each opened
		// container.
		ScreenManager.open(provider.createMenu(1, field_71071_by, this), field_71071_by, provider.func_145748_c_());
	}

	public void func_71053_j() {
		Minecraft.func_71410_x().func_147108_a(null);
	}
}
