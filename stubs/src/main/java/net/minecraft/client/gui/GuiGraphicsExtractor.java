// Stand-in for Minecraft.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.*;
import java.util.*;
import java.util.List;

public class GuiGraphicsExtractor {
	public BufferedImage image;
	public List<String> texts = new ArrayList<>();

	public GuiGraphicsExtractor(int width, int height) { image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB); }

	public int guiWidth() { return image.getWidth(); }
	public int guiHeight() { return image.getHeight(); }

	public void fill(int x0, int y0, int x1, int y1, int color) {
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(new Color(color, true));
		graphics.fillRect(x0, y0, x1 - x0, y1 - y0);
		graphics.dispose();
	}

	/**
	 * Records the string and fills a box in place of glyphs, and the shadow flag is ignored.
	 */
	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		texts.add(text);
		fill(x, y, x + font.width(text), y + 8, color);
	}
}
