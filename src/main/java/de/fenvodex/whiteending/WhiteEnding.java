/*
 * Runs the per-player ending sequence in the white room dimension. begin checks eligibility in the
 * End, picks a room, builds the house and returns the teleport. Every server tick then advances
 * the player's phase in EndingState: 1 sleeping in bed, 2 standing, 3 free in the house, 4 walking
 * the credits, and 5 a short pause before returnHome. Each phase change resets the tick count and
 * sends a ScenePayload to the client, and the skip command jumps straight to phase 5.
 */
package de.fenvodex.whiteending;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.Vec3;

public final class WhiteEnding implements ModInitializer {
	public static final ResourceKey<Level> WHITE = ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("white_ending", "white_room"));

	/**
	 * Relies on every ServerPlayer implementing EndingPlayer; the cast fails otherwise.
	 */
	public static EndingState state(ServerPlayer player) {
		return ((EndingPlayer) player).whiteEnding$state();
	}

	@Override
	public void onInitialize() {
		WhiteHouse.initialize();
		EndingCredits.initialize();
		PayloadTypeRegistry.clientboundPlay().register(ScenePayload.TYPE, ScenePayload.CODEC);
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> send(handler.player));
		CommandRegistrationCallback.EVENT.register((dispatcher, registry, environment) -> dispatcher.register(Commands.literal("whiteending")
			.then(Commands.literal("skip").executes(context -> {
				ServerPlayer player = context.getSource().getPlayerOrException();
				// Phase 0 means the player is not in the ending.
				if (state(player).phase == 0) {
					context.getSource().sendFailure(Component.literal("You are not in the ending."));
					return 0;
				}
				EndingCredits.clear(player);
				player.stopSleepInBed(true, false);
				phase(player, 5);
				return 1;
			}))));

		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (ServerPlayer player : server.getPlayerList().getPlayers()) {
				tick(player);
			}
		});
		// Makes every block use and item use inside the white dimension fail.
		UseBlockCallback.EVENT.register((player, world, hand, hit) -> world.dimension().equals(WHITE) ? InteractionResult.FAIL : InteractionResult.PASS);
		UseItemCallback.EVENT.register((player, world, hand) -> world.dimension().equals(WHITE) ? InteractionResult.FAIL : InteractionResult.PASS);
	}

	/**
	 * Returns null unless all of these hold: the player is in the End after a dragon kill, has
	 * neither completed nor started the ending, the white level exists, and the client accepts
	 * ScenePayload.
	 */
	public static TeleportTransition begin(ServerPlayer player) {
		EndingState state = state(player);
		ServerLevel end = player.level();
		if (!end.dimension().equals(Level.END) || state.completed || state.phase != 0 || end.getDragonFight() == null
			|| !end.getDragonFight().hasPreviouslyKilledDragon()) {
			return null;
		}
		ServerLevel white = end.getServer().getLevel(WHITE);
		if (white == null || !ServerPlayNetworking.canSend(player, ScenePayload.TYPE)) {
			return null;
		}

		// Only an overworld respawn is saved; any other respawn leaves overworldSpawn at its
		// earlier value.
		ServerPlayer.RespawnConfig spawn = player.getRespawnConfig();
		if (spawn != null && spawn.respawnData().dimension().equals(Level.OVERWORLD)) {
			state.overworldSpawn = spawn;
		}
		// Room origins come from the two UUID halves XORed together. Bits 0 to 11 pick the X cell
		// and bits 12 to 23 pick the Z cell on a 4096-block grid starting at -8,388,608. For
		// example, a low 12-bit value of 2048 gives roomX = 2048 * 4096 - 8,388,608 = 0.
		long id = player.getUUID().getMostSignificantBits() ^ player.getUUID().getLeastSignificantBits();
		state.roomX = Math.floorMod(id, 4096) * 4096 - 8_388_608;
		state.roomZ = Math.floorMod(id >>> 12, 4096) * 4096 - 8_388_608;
		WhiteHouse.build(white, state.roomX, state.roomZ);
		state.originalMode = player.gameMode.getGameModeForPlayer().getId();
		state.phase = 1;
		state.ticks = 0;
		player.setGameMode(GameType.ADVENTURE);
		// The player arrives beside the bed, and the post-teleport callback puts them to sleep and
		// syncs phase 1 to the client.
		return new TeleportTransition(white, new Vec3(state.roomX - 5.5, WhiteHouse.FLOOR_Y, state.roomZ - 2.5), Vec3.ZERO, 0.0F, 0.0F, entity -> {
			if (entity instanceof ServerPlayer target) {
				target.startSleeping(new BlockPos(state.roomX - 6, WhiteHouse.FLOOR_Y, state.roomZ - 3));
				send(target);
			}
		});
	}

	private static void send(ServerPlayer player) {
		EndingState state = state(player);
		if (ServerPlayNetworking.canSend(player, ScenePayload.TYPE)) {
			ServerPlayNetworking.send(player, new ScenePayload(state.phase, state.ticks));
		}
	}

	private static void phase(ServerPlayer player, int phase) {
		EndingState state = state(player);
		state.phase = phase;
		state.ticks = 0;
		send(player);
	}

	private static void tick(ServerPlayer player) {
		EndingState state = state(player);
		// A player found in the white dimension without an active phase is sent home.
		if (state.phase == 0) {
			EndingCredits.clear(player);
			if (player.level().dimension().equals(WHITE)) {
				returnHome(player);
			}
			return;
		}
		// Leaving the white dimension mid-sequence restores the game mode and resets the phase
		// without setting completed, so begin can start the ending again.
		if (!player.level().dimension().equals(WHITE)) {
			EndingCredits.clear(player);
			player.setGameMode(GameType.byId(state.originalMode));
			phase(player, 0);
			return;
		}
		state.ticks++;
		// Resends the scene once a second to keep the client in step with ticks.
		if (state.ticks % 20 == 0) {
			send(player);
		}

		if (state.phase == 1) {
			// After 50 ticks the player leaves the bed and is placed standing, facing yaw 0.
			if (state.ticks >= 50) {
				player.stopSleepInBed(true, false);
				player.teleportTo(state.roomX - 4.5, WhiteHouse.FLOOR_Y, state.roomZ - 1.5);
				player.setYRot(0.0F);
				phase(player, 2);
			}
		} else if (state.phase == 2) {
			if (state.ticks >= 70) {
				phase(player, 3);
				player.sendSystemMessage(Component.literal("Walk out onto the porch to continue. Use /whiteending skip to leave the ending."));
			}
		} else if (state.phase == 3) {
			// Outside a box spanning Y 60 to 90 and 32 blocks around the room, the player is put
			// back in the house with motion and fall distance reset.
			if (player.getY() < 60.0 || player.getY() > 90.0 || Math.abs(player.getX() - state.roomX) > 32.0
				|| player.getZ() < state.roomZ - 32 || player.getZ() > state.roomZ + 32) {
				player.teleportTo(state.roomX - 4.5, WhiteHouse.FLOOR_Y, state.roomZ - 1.5);
				player.setDeltaMovement(Vec3.ZERO);
				player.fallDistance = 0.0;
			}
			// Crossing 8 blocks past roomZ starts the credits walk.
			if (player.getZ() > state.roomZ + 8) {
				phase(player, 4);
			}
		} else if (state.phase == 4) {
			// The view is locked straight ahead along +Z. Stepping back behind the start, or
			// straying more than 4 blocks sideways, resets the player to the corridor start.
			player.setYRot(0.0F);
			player.setXRot(0.0F);
			if (player.getZ() < state.roomZ + 8 || Math.abs(player.getX() - state.roomX) > 4.0) {
				player.teleportTo(state.roomX + 0.5, WhiteHouse.BASE_Y, state.roomZ + 8.5);
			}
			EndingCredits.update(player);
			// The walk ends at the END distance or after 3600 ticks, whichever comes first.
			if (player.getZ() >= state.roomZ + EndingCredits.END || state.ticks >= 3600) {
				EndingCredits.clear(player);
				phase(player, 5);
			}
		} else if (state.phase == 5 && state.ticks >= 40) {
			returnHome(player);
		}
	}

	private static void returnHome(ServerPlayer player) {
		EndingCredits.clear(player);
		EndingState state = state(player);
		ServerLevel overworld = player.level().getServer().getLevel(Level.OVERWORLD);
		// Without an overworld nothing changes, so phase 5 retries on the next tick.
		if (overworld == null) {
			return;
		}
		player.stopSleepInBed(true, false);
		// Restores the respawn saved in begin, which is null if none was recorded there.
		player.setRespawnPosition(state.overworldSpawn, false);
		TeleportTransition destination = player.findRespawnPositionAndUseSpawnBlock(false, TeleportTransition.DO_NOTHING);
		// If the respawn search does not land in the overworld, the world spawn is used, one block
		// above its bottom center: spawn (10, 64, -3) gives (10.5, 65, -2.5).
		if (!destination.newLevel().dimension().equals(Level.OVERWORLD)) {
			LevelData.RespawnData spawn = overworld.getRespawnData();
			destination = new TeleportTransition(overworld, Vec3.atBottomCenterOf(spawn.pos()).add(0.0, 1.0, 0.0),
				Vec3.ZERO, spawn.yaw(), spawn.pitch(), TeleportTransition.DO_NOTHING);
		}
		player.teleport(destination);
		player.setGameMode(GameType.byId(state.originalMode));
		// Marks completion so that begin refuses a second run.
		state.completed = true;
		phase(player, 0);
	}
}
