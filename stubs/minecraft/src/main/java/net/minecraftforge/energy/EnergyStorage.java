// Stand-in for Forge's energy store, up to its capacity.
package net.minecraftforge.energy;

public class EnergyStorage implements IEnergyStorage {
	private final int capacity;
	private int energy;

	public EnergyStorage(int capacity) {
		this.capacity = capacity;
	}

	@Override
	public int receiveEnergy(int maxReceive, boolean simulate) {
		// Negative requests give 0 here; Forge's storage passes them through.
		int received = Math.max(0, Math.min(capacity - energy, maxReceive));
		energy += simulate ? 0 : received;
		return received;
	}

	@Override
	public int extractEnergy(int maxExtract, boolean simulate) {
		int extracted = Math.max(0, Math.min(energy, maxExtract));
		energy -= simulate ? 0 : extracted;
		return extracted;
	}

	@Override
	public int getEnergyStored() {
		return energy;
	}
}
