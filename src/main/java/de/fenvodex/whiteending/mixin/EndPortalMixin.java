/*
 * Hooks the start of EndPortalBlock.getPortalDestination so a server player can be sent into the
 * ending. WhiteEnding.begin decides: a non-null transition replaces the destination, and null lets
 * the normal lookup run.
 */
package de.fenvodex.whiteending.mixin;

import de.fenvodex.whiteending.WhiteEnding;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.EndPortalBlock;
import net.minecraft.world.level.portal.TeleportTransition;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EndPortalBlock.class)
public abstract class EndPortalMixin {
	/**
	 * Cancellable, so setting the return value skips the rest of the vanilla method.
	 */
	@Inject(method = "getPortalDestination", at = @At("HEAD"), cancellable = true)
	private void whiteEnding$begin(ServerLevel level, Entity entity, BlockPos pos, CallbackInfoReturnable<TeleportTransition> ci) {
		// Entities other than server players never reach begin.
		TeleportTransition white = entity instanceof ServerPlayer player ? WhiteEnding.begin(player) : null;
		if (white != null)
			ci.setReturnValue(white);
	}
}
