/*
 * Finds every class that carries ModElement.Tag in the scanned mod data and builds one instance of
 * each with this object. It sorts them by sortid and lets each add its suppliers to the shared
 * lists, which SimpleGeneticsMod later drains.
 */
package quaveto.simplegenetics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class SimpleGeneticsModElements {
	public final List<ModElement> elements = new ArrayList<>();
	public final List<Supplier<Block>> blocks = new ArrayList<>();
	public final List<Supplier<Item>> items = new ArrayList<>();
	public final List<Supplier<TileEntityType<?>>> tileEntityTypes = new ArrayList<>();
	public final List<Supplier<ContainerType<?>>> containerTypes = new ArrayList<>();

	public SimpleGeneticsModElements() {
		ModList.get().getAllScanData().stream().flatMap(scanData -> scanData.getClasses().stream())
				.filter(type -> type.isAnnotationPresent(ModElement.Tag.class)).forEach(type -> {
					try {
						// Each tagged class needs a public constructor taking only this class; if
						// one is missing or fails, loading stops with IllegalStateException.
						elements.add((ModElement) type.getConstructor(SimpleGeneticsModElements.class).newInstance(this));
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				});
		// Sorting before initElements fixes the supplier order: with sort ids 1 and 4, the
		// injector block adds its suppliers before the disk item.
		Collections.sort(elements);
		elements.forEach(ModElement::initElements);
	}

	public static class ModElement implements Comparable<ModElement> {
		/**
		 * Runtime retention is what lets isAnnotationPresent see the tag.
		 */
		@Retention(RetentionPolicy.RUNTIME)
		public @interface Tag {
		}

		protected final SimpleGeneticsModElements elements;
		protected final int sortid;

		public ModElement(SimpleGeneticsModElements elements, int sortid) {
			this.elements = elements;
			this.sortid = sortid;
		}

		public void initElements() {
		}

		public void clientLoad(FMLClientSetupEvent event) {
		}

		@Override
		public int compareTo(ModElement other) {
			// A lower sortid sorts first.
			return sortid - other.sortid;
		}
	}
}
