// Stand-in for Minecraft's screen of a container: background, the items in its slots, then the labels on the panel.
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.util.text.ITextComponent;

public abstract class ContainerScreen<T extends Container> extends Screen {
	protected final T field_147002_h;
	protected int field_146999_f = 176;
	protected int field_147000_g = 166;
	protected int field_147003_i;
	protected int field_147009_r;

	public ContainerScreen(T container, PlayerInventory inventory, ITextComponent title) {
		field_147002_h = container;
	}

	@Override
	protected void func_231160_c_() {
		field_147003_i = (field_230708_k_ - field_146999_f) / 2;
		field_147009_r = (field_230709_l_ - field_147000_g) / 2;
	}

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		func_230450_a_(ms, partialTicks, mouseX, mouseY);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		ms.func_227861_a_(field_147003_i, field_147009_r, 0);
		// Items are printed, not drawn, at each slot's offset; Minecraft also highlights the slot
		// under the mouse.
		for (Slot slot : field_147002_h.field_75151_b) {
			if (!slot.func_75211_c().func_190926_b()) {
				field_230706_i_.out.println("Item " + slot.func_75211_c() + " at " + (int) (ms.x + slot.field_75223_e) + ", " + (int) (ms.y + slot.field_75221_f));
			}
		}
		func_230451_b_(ms, mouseX, mouseY);
		ms.func_227861_a_(-field_147003_i, -field_147009_r, 0);
	}

	protected abstract void func_230450_a_(MatrixStack ms, float partialTicks, int mouseX, int mouseY);

	protected abstract void func_230451_b_(MatrixStack ms, int mouseX, int mouseY);

	/**
	 * Empty here; Minecraft draws the tooltip of the hovered slot's item.
	 */
	protected void func_230459_a_(MatrixStack ms, int mouseX, int mouseY) {
	}
}
