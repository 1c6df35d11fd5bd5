// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.*;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.portal.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.level.storage.LevelData.RespawnData;
import net.minecraft.world.phys.*;

public class ServerPlayer extends Entity {
	public GameMode gameMode = new GameMode();
	public List<Component> messages = new ArrayList<>();
	public Set<CustomPacketPayload.Type<?>> channels = Set.of();
	private RespawnConfig respawnConfig;
	private BlockPos sleepingPos;
	private float health = 20;

	public record RespawnConfig(RespawnData respawnData, boolean forced) {
		public static final Codec<RespawnConfig> CODEC = new Codec<>(config -> Map.of("respawn_data", config.respawnData, "forced", config.forced),
			fields -> new RespawnConfig((RespawnData) fields.get("respawn_data"), (Boolean) fields.get("forced")));
	}

	public static class GameMode {
		private GameType gameType = GameType.SURVIVAL;

		public GameType getGameModeForPlayer() { return gameType; }
	}

	public ServerPlayer(ServerLevel level, UUID uuid) {
		super(level);
		this.uuid = uuid;
	}

	public ServerLevel level() { return (ServerLevel) level; }
	public void setGameMode(GameType gameType) { gameMode.gameType = gameType; }
	public void stopSleepInBed(boolean wakeImmediately, boolean updateSleepingPlayers) { sleepingPos = null; }
	public boolean isSleeping() { return sleepingPos != null; }
	public BlockPos getSleepingPos() { return sleepingPos; }
	public void setRespawnPosition(RespawnConfig config, boolean showMessage) { respawnConfig = config; }
	public RespawnConfig getRespawnConfig() { return respawnConfig; }
	/**
	 * Subtracts the amount from health with no armour, cooldown or death handling and always
	 * returns true.
	 */
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { health -= amount; return true; }
	public void sendSystemMessage(Component message) { messages.add(message); }

	public void startSleeping(BlockPos pos) {
		sleepingPos = pos;
		setPos(pos.getX() + 0.5, pos.getY() + 0.6875, pos.getZ() + 0.5);
	}

	public void teleport(TeleportTransition transition) {
		level = transition.newLevel();
		setPos(transition.position().x(), transition.position().y(), transition.position().z());
		setDeltaMovement(transition.deltaMovement());
		setYRot(transition.yRot());
		setXRot(transition.xRot());
		transition.postTeleportTransition().onTransition(this);
	}

	/**
	 * Uses the stored respawn data without checking that a bed or anchor is still there, unlike
	 * Minecraft.
	 */
	public TeleportTransition findRespawnPositionAndUseSpawnBlock(boolean keepInventory, TeleportTransition.PostTeleportTransition post) {
		MinecraftServer server = level().getServer();
		RespawnData spawn = respawnConfig != null ? respawnConfig.respawnData() : server.overworld().getRespawnData();
		return new TeleportTransition(server.getLevel(spawn.dimension()), Vec3.atBottomCenterOf(spawn.pos()), Vec3.ZERO, spawn.yaw(), spawn.pitch(), post);
	}

	public void addAdditionalSaveData(ValueOutput output) {
		output.putInt("playerGameType", gameMode.gameType.getId());
		if (respawnConfig != null) output.store("respawn", RespawnConfig.CODEC, respawnConfig);
	}

	public void readAdditionalSaveData(ValueInput input) {
		gameMode.gameType = GameType.byId(input.getIntOr("playerGameType", 0));
		respawnConfig = input.read("respawn", RespawnConfig.CODEC).orElse(null);
	}

	/**
	 * Copies only game mode and respawn config and ignores alive; Minecraft copies much more.
	 */
	public void restoreFrom(ServerPlayer old, boolean alive) {
		gameMode.gameType = old.gameMode.gameType;
		respawnConfig = old.respawnConfig;
	}
}
