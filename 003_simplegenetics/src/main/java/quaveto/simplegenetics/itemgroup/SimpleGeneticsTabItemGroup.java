/*
 * Registers a creative-menu item group for the mod. initElements builds an anonymous ItemGroup
 * with the label key "tabsimple_genetics_tab" and stores it in the static tab field, so tab stays
 * null until initElements has run. Its client-only overrides supply a one-item filled syringe
 * stack and turn off the search bar.
 */
package quaveto.simplegenetics.itemgroup;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import quaveto.simplegenetics.SimpleGeneticsModElements;
import quaveto.simplegenetics.item.FilledSyringeItem;

@SimpleGeneticsModElements.ModElement.Tag
public class SimpleGeneticsTabItemGroup extends SimpleGeneticsModElements.ModElement {
	public SimpleGeneticsTabItemGroup(SimpleGeneticsModElements instance) {
		super(instance, 28);
	}

	@Override
	public void initElements() {
		tab = (new ItemGroup("tabsimple_genetics_tab") {
			@OnlyIn(Dist.CLIENT)
			@Override
			public ItemStack func_78016_d() {
				return new ItemStack(FilledSyringeItem.block, 1);
			}

			@OnlyIn(Dist.CLIENT)
			@Override
			public boolean hasSearchBar() {
				return false;
			}
		});
	}
	public static ItemGroup tab;
}
