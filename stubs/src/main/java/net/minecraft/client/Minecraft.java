// Stand-in for Minecraft.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.server.level.*;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public Options options = new Options();
	public Hud gui = new Hud();
	public Font font = new Font();
	public ServerPlayer player;

	public static class Options {
		public boolean keyUp, keyDown, keyLeft, keyRight;
		private CameraType cameraType = CameraType.FIRST_PERSON;

		public CameraType getCameraType() { return cameraType; }
		public void setCameraType(CameraType cameraType) { this.cameraType = cameraType; }
	}

	public static Minecraft getInstance() { return INSTANCE; }
	public void execute(Runnable task) { task.run(); }

	public void tick() {
		if (player != null && player.isSleeping() && gui.screen() == null) gui.setScreen(new InBedChatScreen());
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	public void disconnect() {
		// Fires the disconnect event even with no connection and a null handler; Fabric API fires
		// it only when a connection closes.
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, this);
		player = null;
	}
}
