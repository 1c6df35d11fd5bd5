// Stand-in for Minecraft.
package net.minecraft.network.chat;

import java.util.function.*;

public record Component(String getString, Style style) {
	public record Style(Integer color, FontDescription font) {
		public Style withColor(int color) { return new Style(color, font); }
		public Style withFont(FontDescription font) { return new Style(color, font); }
	}

	public static Component literal(String text) { return new Component(text, new Style(null, null)); }
	/**
	 * Builds a new component, while Minecraft's version restyles this one and returns it.
	 */
	public Component withStyle(UnaryOperator<Style> change) { return new Component(getString, change.apply(style)); }
}
