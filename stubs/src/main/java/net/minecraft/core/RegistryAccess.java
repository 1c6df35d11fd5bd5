// Stand-in for Minecraft.
package net.minecraft.core;

import com.mojang.serialization.*;

public interface RegistryAccess {
	RegistryAccess EMPTY = new RegistryAccess() {};

	/**
	 * Returns ops unchanged; Minecraft wraps them in registry-aware ops.
	 */
	default <T> Codec.DynamicOps<T> createSerializationContext(Codec.DynamicOps<T> ops) { return ops; }
}
