// Stand-in for Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public class ServerPlayConnectionEvents {
	public static final Event<Join> JOIN = new Event<>(Join.class);
	public static final Event<Disconnect> DISCONNECT = new Event<>(Disconnect.class);

	public interface Join { void onPlayReady(ServerGamePacketListenerImpl handler, PacketSender sender, MinecraftServer server); }
	public interface Disconnect { void onPlayDisconnect(ServerGamePacketListenerImpl handler, MinecraftServer server); }
	public interface PacketSender {}

	/**
	 * Holds only the player, unlike Minecraft's listener class of this name.
	 */
	public static class ServerGamePacketListenerImpl {
		public ServerPlayer player;

		public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }
	}
}
