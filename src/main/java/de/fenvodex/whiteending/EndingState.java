/*
 * Mutable per-player ending progress: phase, tick count, room origin, original game mode and saved
 * overworld respawn.
 */
package de.fenvodex.whiteending;

import net.minecraft.server.level.ServerPlayer;

public final class EndingState {
	public boolean completed;
	public int phase;
	public int ticks;
	public int roomX;
	public int roomZ;
	public int originalMode;
	public ServerPlayer.RespawnConfig overworldSpawn;
}
