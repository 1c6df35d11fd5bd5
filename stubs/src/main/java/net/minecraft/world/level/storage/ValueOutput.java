// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;
import net.minecraft.nbt.*;

public class ValueOutput {
	protected CompoundTag tag;

	public ValueOutput(CompoundTag tag) { this.tag = tag; }

	public ValueOutput child(String key) { CompoundTag child = new CompoundTag(); tag.put(key, child); return new ValueOutput(child); }
	public void putBoolean(String key, boolean value) { tag.putBoolean(key, value); }
	public void putInt(String key, int value) { tag.putInt(key, value); }
	/**
	 * Encoding failures throw here; Minecraft reports them to the problem reporter instead.
	 */
	public <T> void store(String key, Codec<T> codec, T value) { tag.put(key, codec.encodeStart(NbtOps.INSTANCE, value).getOrThrow()); }
}
