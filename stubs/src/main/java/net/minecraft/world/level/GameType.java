// Stand-in for Minecraft.
package net.minecraft.world.level;

public enum GameType {
	SURVIVAL, CREATIVE, ADVENTURE;

	public int getId() { return ordinal(); }
	/**
	 * Unknown ids throw here; Minecraft falls back to survival.
	 */
	public static GameType byId(int id) { return values()[id]; }
}
