/*
 * Adds an EndingState to each server player. It keeps the player's last overworld respawn point
 * and refuses respawn points in the WHITE dimension. The state is saved and loaded under a
 * "white_ending" child of the player data. It carries over to the new player object in
 * restoreFrom, and all damage is refused while phase is above zero.
 */
package de.fenvodex.whiteending.mixin;

import de.fenvodex.whiteending.EndingPlayer;
import de.fenvodex.whiteending.EndingState;
import de.fenvodex.whiteending.WhiteEnding;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayer.class)
public abstract class PlayerStateMixin implements EndingPlayer {
	/**
	 * restoreFrom replaces this with the old player's instance, so the same object follows the
	 * player across respawns.
	 */
	@Unique private EndingState whiteEnding$state = new EndingState();

	@Override public EndingState whiteEnding$state() { return this.whiteEnding$state; }

	@Inject(method = "setRespawnPosition", at = @At("HEAD"), cancellable = true)
	private void whiteEnding$rememberSpawn(ServerPlayer.RespawnConfig config, boolean notify, CallbackInfo ci) {
		// Cancelling leaves the previous respawn point in place, so a bed or anchor in WHITE never
		// becomes the spawn.
		if (config != null && config.respawnData().dimension().equals(WhiteEnding.WHITE)) {
			ci.cancel();
			return;
		}
		// Only overworld points are remembered. A null config, as when the spawn is cleared,
		// leaves the stored one unchanged.
		if (config != null && config.respawnData().dimension().equals(Level.OVERWORLD))
			this.whiteEnding$state.overworldSpawn = config;
	}

	@Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
	private void whiteEnding$save(ValueOutput output, CallbackInfo ci) {
		var v = output.child("white_ending");
		var s = this.whiteEnding$state;
		v.putBoolean("completed", s.completed);
		v.putInt("phase", s.phase);
		v.putInt("ticks", s.ticks);
		v.putInt("room_x", s.roomX);
		v.putInt("room_z", s.roomZ);
		v.putInt("mode", s.originalMode);
		// Omitted when null; on load the missing key reads back as null.
		if (s.overworldSpawn != null)
			v.store("overworld_spawn", ServerPlayer.RespawnConfig.CODEC, s.overworldSpawn);
	}

	@Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
	private void whiteEnding$load(ValueInput input, CallbackInfo ci) {
		var v = input.childOrEmpty("white_ending");
		var s = this.whiteEnding$state;
		// Each read falls back to false or 0 when the child or key is absent, as for a player
		// saved before this data existed.
		s.completed = v.getBooleanOr("completed", false);
		s.phase = v.getIntOr("phase", 0);
		s.ticks = v.getIntOr("ticks", 0);
		s.roomX = v.getIntOr("room_x", 0);
		s.roomZ = v.getIntOr("room_z", 0);
		s.originalMode = v.getIntOr("mode", 0);
		s.overworldSpawn = v.read("overworld_spawn", ServerPlayer.RespawnConfig.CODEC).orElse(null);
		// The stored copy is overridden by an overworld respawn config the player already holds at
		// this point.
		var player = (ServerPlayer) (Object) this;
		var spawn = player.getRespawnConfig();
		if (spawn != null && spawn.respawnData().dimension().equals(Level.OVERWORLD))
			s.overworldSpawn = spawn;
	}

	@Inject(method = "restoreFrom", at = @At("TAIL"))
	private void whiteEnding$copy(ServerPlayer old, boolean alive, CallbackInfo ci) {
		// The object is shared, not copied, and is kept whether or not the old player was alive.
		this.whiteEnding$state = ((EndingPlayer) old).whiteEnding$state();
	}

	@Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
	private void whiteEnding$protect(ServerLevel level, DamageSource source, float amount, CallbackInfoReturnable<Boolean> ci) {
		// Returning false reports no damage and skips the rest of hurtServer, so only phase 0
		// takes damage.
		if (this.whiteEnding$state.phase > 0)
			ci.setReturnValue(false);
	}
}
