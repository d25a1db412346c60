// Replacement of the dranonor library: marks an enum of built-in units, each named by its constant.
package com.dranonor.minecraft.forge.configs;

public interface IForgeEnum {
}
