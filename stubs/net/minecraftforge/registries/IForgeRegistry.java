// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

/**
 * An interface in Forge.
 */
public class IForgeRegistry<T> {
	final Map<ResourceLocation, T> entries = new HashMap<>();

	public T getValue(ResourceLocation key) { return entries.get(key); }
}
