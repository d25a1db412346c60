// Stand-in for Forge's capability: a key for what a tile entity offers.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
