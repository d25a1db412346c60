// Stand-in for Minecraft's hit on a block: the launcher's clicks pass none.
package net.minecraft.util.math;

public class BlockRayTraceResult {
}
