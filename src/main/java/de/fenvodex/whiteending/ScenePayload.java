/*
 * Carries a phase and tick count from server to client. WhiteEnding registers it as a clientbound
 * play payload and sends it on join, on each phase change and every 20 ticks. CODEC writes both
 * values as varints and reads them back in the same order.
 */
package de.fenvodex.whiteending;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ScenePayload(int phase, int ticks) implements CustomPacketPayload {
	public static final Type<ScenePayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("white_ending", "scene"));
	public static final StreamCodec<FriendlyByteBuf, ScenePayload> CODEC = StreamCodec.of(
		(buf, payload) -> {
			buf.writeVarInt(payload.phase);
			buf.writeVarInt(payload.ticks);
		},
		buf -> new ScenePayload(buf.readVarInt(), buf.readVarInt())
	);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
