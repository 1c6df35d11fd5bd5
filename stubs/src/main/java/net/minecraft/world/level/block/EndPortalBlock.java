// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.portal.*;
import net.minecraft.world.phys.*;

public class EndPortalBlock extends Block {
	public EndPortalBlock(Properties properties) { super(properties); }

	/**
	 * Teleports at once, with no portal cooldown or transition delay.
	 */
	public void entityInside(ServerLevel level, BlockPos pos, ServerPlayer player) { player.teleport(getPortalDestination(level, player, pos)); }

	public TeleportTransition getPortalDestination(ServerLevel level, Entity entity, BlockPos pos) {
		if (level.dimension().equals(Level.END) && entity instanceof ServerPlayer player) {
			return player.findRespawnPositionAndUseSpawnBlock(false, TeleportTransition.DO_NOTHING);
		}
		return new TeleportTransition(level.getServer().getLevel(Level.END), new Vec3(100.5, 49.0, 0.5), Vec3.ZERO, 90, 0, TeleportTransition.DO_NOTHING);
	}
}
