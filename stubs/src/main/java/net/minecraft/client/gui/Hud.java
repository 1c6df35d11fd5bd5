// Stand-in for Minecraft.
package net.minecraft.client.gui;

import net.minecraft.client.*;

public class Hud {
	private Object screen;

	public Object screen() { return screen; }
	public void setScreen(Object screen) { this.screen = screen; }

	/**
	 * Draws only one translucent bar at the bottom centre, not Minecraft's full HUD.
	 */
	public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		int center = graphics.guiWidth() / 2;
		graphics.fill(center - 91, graphics.guiHeight() - 22, center + 91, graphics.guiHeight(), 0xC0000000);
	}
}
