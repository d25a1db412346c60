// Replacement of the dranonor library: collections.
package com.dranonor.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CommonCollect {
	public static class BlackWhiteList<T> {
		private final Collection<T> members;
		private final boolean blacklist;

		public BlackWhiteList(Collection<T> members, boolean blacklist) {
			this.members = members;
			this.blacklist = blacklist;
		}

		public boolean isEmpty() {
			return members.isEmpty();
		}

		public boolean isAllowed(T element) {
			return members.contains(element) != blacklist;
		}
	}

	public interface Weighted {
		int getWeight();
	}

	public static class WeightedList<T extends Weighted> {
		private final List<T> elements = new ArrayList<>();

		public void add(T element) {
			elements.add(element);
		}

		public T getRandom() {
			int total = elements.stream().mapToInt(Weighted::getWeight).sum();
			if (total <= 0) {
				return null;
			}
			int pick = CommonMath.Random.between(0, total - 1);
			for (T element : elements) {
				pick -= element.getWeight();
				if (pick < 0) {
					return element;
				}
			}
			return null;
		}

		public List<T> getElements() {
			return elements;
		}

		public boolean isEmpty() {
			return elements.isEmpty();
		}
	}
}
