// Stand-in for Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;

public class ServerPlayNetworking {
	public static boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) { return player.channels.contains(type); }

	public static void send(ServerPlayer player, CustomPacketPayload payload) {
		var codec = (StreamCodec<FriendlyByteBuf, CustomPacketPayload>) PayloadTypeRegistry.clientboundPlay().codecs.get(payload.type());
		FriendlyByteBuf buf = new FriendlyByteBuf();
		codec.encode(buf, payload);
		// Hands the decoded copy straight to the client receiver instead of sending it over a
		// connection.
		ClientPlayNetworking.receive(codec.decode(buf));
	}
}
