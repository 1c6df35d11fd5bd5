// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import java.util.*;

import com.mojang.serialization.*;
import net.minecraft.nbt.*;

public class ValueInput {
	private CompoundTag tag;

	ValueInput(CompoundTag tag) { this.tag = tag; }

	public Optional<ValueInput> child(String key) { return tag.get(key) instanceof CompoundTag child ? Optional.of(new ValueInput(child)) : Optional.empty(); }
	public ValueInput childOrEmpty(String key) { return child(key).orElseGet(() -> new ValueInput(new CompoundTag())); }
	public Optional<Integer> getInt(String key) { return tag.get(key) instanceof Integer value ? Optional.of(value) : Optional.empty(); }
	public int getIntOr(String key, int fallback) { return getInt(key).orElse(fallback); }
	public boolean getBooleanOr(String key, boolean fallback) { return tag.get(key) instanceof Boolean value ? value : fallback; }
	/**
	 * Only compound values are decoded; other stored types give empty here.
	 */
	public <T> Optional<T> read(String key, Codec<T> codec) { return tag.get(key) instanceof CompoundTag value ? codec.parse(NbtOps.INSTANCE, value).result() : Optional.empty(); }
}
