// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

import com.mojang.serialization.*;

public class NbtOps implements Codec.DynamicOps<Object> {
	public static final NbtOps INSTANCE = new NbtOps();

	public Object createMap(Map<String, Object> fields) { return new CompoundTag(new HashMap<>(fields)); }
	public Optional<Map<String, Object>> getMap(Object input) { return input instanceof CompoundTag tag ? Optional.of(tag.values()) : Optional.empty(); }
}
