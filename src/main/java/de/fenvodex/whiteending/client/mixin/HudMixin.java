/*
 * Draws the white-ending overlay on every HUD pass. While WhiteEndingClient.active() is true, the
 * overlay replaces the normal HUD; otherwise it is drawn on top of the finished HUD.
 */
package de.fenvodex.whiteending.client.mixin;

import de.fenvodex.whiteending.client.WhiteEndingClient;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Hud.class)
public class HudMixin {
	@Inject(method = "extractRenderState", at = @At("HEAD"), cancellable = true)
	private void whiteEnding$cinematic(GuiGraphicsExtractor g, DeltaTracker time, CallbackInfo ci) {
		// Cancelling at the head skips all normal HUD elements, so only the overlay shows during
		// the cinematic.
		if (WhiteEndingClient.active()) {
			WhiteEndingClient.overlay(g);
			ci.cancel();
		}
	}

	@Inject(method = "extractRenderState", at = @At("TAIL"))
	private void whiteEnding$return(GuiGraphicsExtractor g, DeltaTracker time, CallbackInfo ci) {
		// This is reached only when the head hook did not cancel. The overlay is then drawn after
		// the HUD so it sits above it.
		if (!WhiteEndingClient.active())
			WhiteEndingClient.overlay(g);
	}
}
