/*
 * Defines the filled syringe item, built lazily: initElements queues a supplier in elements.items,
 * and running it creates the Item in the mod's tab and names it.
 */
package quaveto.simplegenetics.item;

import net.minecraft.item.Item;

import quaveto.simplegenetics.SimpleGeneticsModElements;
import quaveto.simplegenetics.itemgroup.SimpleGeneticsTabItemGroup;

@SimpleGeneticsModElements.ModElement.Tag
public class FilledSyringeItem extends SimpleGeneticsModElements.ModElement {
	/**
	 * Null until the queued supplier runs; each run of it replaces this with a new Item.
	 */
	public static Item block;

	public FilledSyringeItem(SimpleGeneticsModElements instance) {
		super(instance, 2);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> block = new Item(new Item.Properties().func_200916_a(SimpleGeneticsTabItemGroup.tab).func_200917_a(1))
				.setRegistryName("simple_genetics:filled_syringe"));
	}
}
