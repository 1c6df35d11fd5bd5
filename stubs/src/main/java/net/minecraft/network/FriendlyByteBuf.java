// Stand-in for Minecraft.
package net.minecraft.network;

import java.nio.*;

public class FriendlyByteBuf {
	private ByteBuffer buffer = ByteBuffer.allocate(1024);
	private int readIndex;

	/**
	 * Writes four fixed bytes, unlike Minecraft's one-to-five-byte VarInt encoding.
	 */
	public FriendlyByteBuf writeVarInt(int value) { buffer.putInt(value); return this; }
	public int readVarInt() { readIndex += 4; return buffer.getInt(readIndex - 4); }
}
