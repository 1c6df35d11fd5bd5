// Stand-in for Minecraft.
package net.minecraft.server;

import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

import net.fabricmc.fabric.api.client.networking.v1.*;
import net.fabricmc.fabric.api.command.v2.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.fabricmc.loader.impl.*;
import net.minecraft.client.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;

public class MinecraftServer {
	private Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
	private PlayerList playerList = new PlayerList();
	private Commands commands = new Commands();

	public MinecraftServer() throws Exception {
		FabricLoaderImpl.start();
		// Only the overworld and the end are created by default; Minecraft also creates the
		// nether.
		for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.END)) levels.put(key, new ServerLevel(this, key));
		Pattern dimensionFile = Pattern.compile("data/(.+)/dimension/(.+)\\.json");
		for (Path root : FabricLoaderImpl.ROOTS) {
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : files.toList()) {
					Matcher dimension = dimensionFile.matcher(root.relativize(file).toString());
					if (dimension.matches()) {
						ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath(dimension.group(1), dimension.group(2)));
						levels.put(key, new ServerLevel(this, key));
					}
				}
			}
		}
		CommandRegistrationCallback.EVENT.invoker().register(commands.getDispatcher(), RegistryAccess.EMPTY, Commands.CommandSelection.INTEGRATED);
	}

	public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
	public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
	public PlayerList getPlayerList() { return playerList; }
	public Commands getCommands() { return commands; }
	/**
	 * Fires only the end-of-tick event; unlike Minecraft, no start-of-tick event or level ticking
	 * happens here.
	 */
	public void tick() { ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this); }

	public void stop() {
		ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
		ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
	}

	public class PlayerList {
		private List<ServerPlayer> players = new ArrayList<>();
		/**
		 * Player data saved on leave is kept in memory by UUID and removed when read back;
		 * Minecraft writes it to the world's player data files.
		 */
		private Map<UUID, CompoundTag> saved = new HashMap<>();

		public List<ServerPlayer> getPlayers() { return players; }

		public void placeNewPlayer(ServerPlayer player, boolean clientHasMod) {
			if (saved.containsKey(player.getUUID())) {
				player.readAdditionalSaveData(TagValueInput.create(ProblemReporter.DISCARDING, RegistryAccess.EMPTY, saved.remove(player.getUUID())));
			}
			if (clientHasMod) {
				player.channels = Set.copyOf(ClientPlayNetworking.RECEIVERS.keySet());
				Minecraft.getInstance().player = player;
			}
			players.add(player);
			ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerPlayConnectionEvents.ServerGamePacketListenerImpl(player), null, MinecraftServer.this);
		}

		public void remove(ServerPlayer player) {
			ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ServerPlayConnectionEvents.ServerGamePacketListenerImpl(player), MinecraftServer.this);
			CompoundTag data = new CompoundTag();
			player.addAdditionalSaveData(new ValueOutput(data));
			saved.put(player.getUUID(), data);
			players.remove(player);
			if (Minecraft.getInstance().player == player) Minecraft.getInstance().disconnect();
		}
	}
}
