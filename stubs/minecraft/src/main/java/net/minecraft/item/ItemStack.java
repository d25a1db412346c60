// Stand-in for Minecraft's item stack: an item, a count and a tag.
package net.minecraft.item;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.IItemProvider;

public class ItemStack {
	public static final ItemStack field_190927_a = new ItemStack(null, 0);
	private final Item item;
	private int count;
	private CompoundNBT tag;

	public ItemStack(IItemProvider item, int count) {
		this.item = item == null ? null : item.func_199767_j();
		this.count = count;
	}

	public boolean func_190926_b() {
		return item == null || count <= 0;
	}

	public Item func_77973_b() {
		return item;
	}

	public int func_190916_E() {
		return count;
	}

	public void func_190920_e(int count) {
		this.count = count;
	}

	public int func_77976_d() {
		return item.func_77639_j();
	}

	public CompoundNBT func_196082_o() {
		if (tag == null) {
			tag = new CompoundNBT();
		}
		return tag;
	}

	/** An empty stack copies to field_190927_a itself. */
	public ItemStack func_77946_l() {
		if (func_190926_b()) {
			return field_190927_a;
		}
		ItemStack copy = new ItemStack(item, count);
		copy.tag = tag == null ? null : tag.func_74737_b();
		return copy;
	}

	@Override
	public String toString() {
		// The tag is printed too, while Minecraft's stacks print only the count and the item.
		return count + " " + (item == null ? "air" : item.getRegistryName()) + (tag == null ? "" : tag);
	}
}
