// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.client.*;

public class ClientPlayConnectionEvents {
	public static final Event<Disconnect> DISCONNECT = new Event<>(Disconnect.class);

	public interface Disconnect { void onPlayDisconnect(ClientPacketListener handler, Minecraft client); }
	public static class ClientPacketListener {}
}
