/*
 * Runs a client-side scene from the phase and tick values in ScenePayload packets. The receiver
 * updates the shared static state on the client thread, and the end-of-tick handler advances
 * ticks, forces first-person view and zeroes rotation while locked. overlay draws the effects for
 * each phase from that state. The camera type is saved on the first active tick and put back once
 * the phase returns to 0 or the connection drops.
 */
package de.fenvodex.whiteending.client;

import de.fenvodex.whiteending.ScenePayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.util.Util;

public final class WhiteEndingClient implements ClientModInitializer {
    /**
     * phase 0 means inactive, ticks counts client ticks within the current phase, and returnFade
     * counts down after a scene ends. InputMixin reads these fields too.
     */
    public static int phase, ticks, returnFade;
    private static CameraType savedCamera;
    /**
     * Time of the most recent client tick, used to interpolate drawing between ticks.
     */
    private static long lastTickMillis;

    public static boolean active() { return phase > 0; }
    /**
     * Phase 3 is the only active phase in which the player keeps control of looking and moving.
     */
    public static boolean locked() { return phase == 1 || phase == 2 || phase >= 4; }

    @Override public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(ScenePayload.TYPE,
            (payload, context) -> context.client().execute(() -> {
                // Ending an active scene starts a 30-tick fade back from white.
                if (payload.phase() == 0 && phase > 0) returnFade = 30;
                // Within the same phase the larger count wins, so a late or repeated packet cannot
                // rewind the local counter.
                ticks = phase == payload.phase() ? Math.max(ticks, payload.ticks()) : payload.ticks();
                phase = payload.phase();
            }));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            restore(client); phase = ticks = returnFade = 0;
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            lastTickMillis = Util.getMillis();
            if (active()) {
                ticks++;
                // Saved only once, so the player's own choice is restored rather than the forced
                // first-person view.
                if (savedCamera == null) savedCamera = client.options.getCameraType();
                client.options.setCameraType(CameraType.FIRST_PERSON);
                if (client.player != null && locked()) {
                    client.player.setYRot(0); client.player.setXRot(0);
                }
                if (client.gui.screen() instanceof InBedChatScreen) client.gui.setScreen(null);
            } else {
                restore(client);
                if (returnFade > 0) returnFade--;
            }
        });
    }

    private static void restore(Minecraft client) {
        if (savedCamera != null) { client.options.setCameraType(savedCamera); savedCamera = null; }
    }

    private static double frameFraction() {
        // Share of the 50 ms tick that has passed: 25 ms after a tick gives 0.5, and it is capped
        // at 1 if the next tick is late.
        return Math.clamp((Util.getMillis() - lastTickMillis) / 50.0, 0, 1);
    }

    public static void overlay(GuiGraphicsExtractor g) {
        int w = g.guiWidth(), h = g.guiHeight();
        if (phase == 3) {
            Font font = Minecraft.getInstance().font;
            String hint = w < 300 ? "Walk outside to continue" : "Walk onto the porch to continue";
            String skip = "/whiteending skip to leave";
            g.text(font, hint, (w - font.width(hint)) / 2, h - 38, 0xFF34343A, false);
            g.text(font, skip, (w - font.width(skip)) / 2, h - 24, 0xFF64646A, false);
        }
        // Phase 1 is plain black and returns early, so no white fade is drawn over it.
        if (phase == 1) { g.fill(0, 0, w, h, 0xFF000000); return; }
        if (phase == 2) {
            double t = (ticks + frameFraction()) / 70.0;
            for (int x = 0; x < w; x += 2) {
                // Columns are 2 px wide, and u runs from -1 at the left edge to just under 1 at
                // the right.
                double u = (x - w / 2.0) / (w / 2.0);
                int opening = (int) Math.ceil(h * SceneEasing.eyeOpening(t, u));
                // With h = 240 and an eyeOpening of 0.25, opening is 60, so black covers rows 0–60
                // and 180–240.
                g.fill(x, 0, Math.min(w, x + 2), Math.max(0, h / 2 - opening), 0xFF000000);
                g.fill(x, Math.min(h, h / 2 + opening), Math.min(w, x + 2), h, 0xFF000000);
            }
        }
        // Phase 5 fades to white over 40 ticks; in every other case the count falls from
        // returnFade over 30 ticks, clamping to 0 once returnFade is 0.
        double white = phase == 5 ? SceneEasing.smooth((ticks + frameFraction()) / 40.0)
            : SceneEasing.smooth((returnFade - frameFraction()) / 30.0);
        // The alpha byte comes from white, so 0.5 gives alpha 127 over pure white.
        if (white > 0) g.fill(0, 0, w, h, ((int) (white * 255) << 24) | 0xFFFFFF);
    }
}
