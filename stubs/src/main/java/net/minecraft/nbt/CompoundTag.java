// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

/**
 * Holds raw Java values, not tag objects as in Minecraft.
 */
public record CompoundTag(Map<String, Object> values) {
	public CompoundTag() { this(new HashMap<>()); }

	public Object get(String key) { return values.get(key); }
	public void put(String key, Object value) { values.put(key, value); }
	public void putInt(String key, int value) { values.put(key, value); }
	public void putByte(String key, byte value) { values.put(key, value); }
	public void putFloat(String key, float value) { values.put(key, value); }
	public void putString(String key, String value) { values.put(key, value); }
	public void putBoolean(String key, boolean value) { values.put(key, value); }
}
