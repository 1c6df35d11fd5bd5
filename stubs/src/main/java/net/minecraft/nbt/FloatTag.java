// Stand-in for Minecraft.
package net.minecraft.nbt;

public record FloatTag(float value) {
	public static FloatTag valueOf(float value) { return new FloatTag(value); }
}
