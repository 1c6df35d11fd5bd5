// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
	private Map<Identifier, T> values = new HashMap<>();

	/**
	 * A repeated key replaces the value, where Minecraft throws.
	 */
	public static <T> T register(Registry<T> registry, ResourceKey<T> key, T value) { registry.values.put(key.identifier(), value); return value; }
	public T getValue(Identifier id) { return values.get(id); }
}
