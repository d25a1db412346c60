// Stand-in for Minecraft's container slot: where a stack shows in the screen.
package net.minecraft.inventory.container;

import net.minecraft.item.ItemStack;

public abstract class Slot {
	public final int field_75223_e;
	public final int field_75221_f;

	protected Slot(int xPosition, int yPosition) {
		field_75223_e = xPosition;
		field_75221_f = yPosition;
	}

	public abstract ItemStack func_75211_c();
}
