// Stand-in for Minecraft's chunk generator settings.
package net.minecraft.world.gen;

public class GenerationSettings {
}
