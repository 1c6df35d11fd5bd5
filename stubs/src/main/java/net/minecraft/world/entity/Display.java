// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.network.chat.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;

public abstract class Display extends Entity {
	private Brightness brightnessOverride;

	public record Brightness(int block, int sky) {}

	protected Display(EntityTypes.EntityType<?> type, Level level) { super(level); }

	public Brightness getBrightnessOverride() { return brightnessOverride; }

	/**
	 * Reads only the brightness override; Minecraft also loads transformation, billboard and other
	 * display fields.
	 */
	public void load(ValueInput input) {
		brightnessOverride = input.child("brightness").flatMap(light -> light.getInt("block").flatMap(block -> light.getInt("sky").map(sky -> new Brightness(block, sky))))
			.orElse(null);
	}

	public static class TextDisplay extends Display {
		private Component text = Component.literal("");

		public TextDisplay(EntityTypes.EntityType<?> type, Level level) { super(type, level); }

		public Component getText() { return text; }
		public void load(ValueInput input) { super.load(input); text = input.read("text", ComponentSerialization.CODEC).orElse(text); }
	}
}
