// Stand-in for Fabric API.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.level.*;

public interface UseBlockCallback {
	Event<UseBlockCallback> EVENT = new Event<>(UseBlockCallback.class);

	/**
	 * Takes a ServerPlayer and a BlockPos, where Fabric API passes a Player and a BlockHitResult.
	 */
	InteractionResult interact(ServerPlayer player, Level level, InteractionHand hand, BlockPos hit);
}
