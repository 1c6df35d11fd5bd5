// Stand-in for Minecraft.
package net.minecraft.world.entity;

public class EntityTypes {
	public static final EntityType<Display.TextDisplay> TEXT_DISPLAY = new EntityType<>();

	public record EntityType<T extends Entity>() {}
}
