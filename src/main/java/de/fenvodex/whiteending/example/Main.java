// Example start: a singleplayer game doing the host's part for one player, one typed action a line.
package de.fenvodex.whiteending.example;

import de.fenvodex.whiteending.client.WhiteEndingClient;

import java.io.*;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.event.player.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.KeyboardInput;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.Vec2;

/**
 * Each instance owns a fresh server and one player but shares the single client instance, and its
 * options, with any other Main. perform acts on one line and returns the echoed line plus a status
 * report.
 */
public final class Main {
	public final MinecraftServer server = new MinecraftServer();
	public final Minecraft client = Minecraft.getInstance();
	public final KeyboardInput input = new KeyboardInput(client.options);
	/**
	 * Null until the first tick and replaced by a new picture on every tick, so frame saves only
	 * the latest one.
	 */
	public GuiGraphicsExtractor frame;
	/**
	 * Replaced by relog, so a reference kept from before points at the removed player.
	 */
	public ServerPlayer player;

	public Main(boolean clientHasMod) throws Exception {
		// The client is shared, so disconnecting first drops the client player that an earlier
		// Main left behind.
		client.disconnect();
		player = new ServerPlayer(server.getLevel(Level.END), UUID.randomUUID());
		player.setPos(0.5, 63, 3.5);
		// The return test expects the player home at (12.5, 64.0, -6.5), the middle of this block.
		player.setRespawnPosition(new ServerPlayer.RespawnConfig(new LevelData.RespawnData(Level.OVERWORLD, new BlockPos(12, 64, -7), 0, 0), false), false);
		server.getPlayerList().placeNewPlayer(player, clientHasMod);
	}

	public String perform(String line) throws IOException {
		// tick, walk and frame read words[1], so without it they throw
		// ArrayIndexOutOfBoundsException.
		String[] words = line.split(" ");
		String out = "> " + line + "\n";
		switch (words[0]) {
			case "dragon" -> server.getLevel(Level.END).getDragonFight().setDragonKilled();
			// Acts as if the player stood in the portal block at (0, 62, 0). The destination comes
			// from getPortalDestination, which the mod's mixin can replace.
			case "portal" -> ((EndPortalBlock) Blocks.END_PORTAL).entityInside(player.level(), new BlockPos(0, 62, 0), player);
			case "tick", "walk" -> {
				// Only walk holds the forward key, and it is released afterwards so later lines
				// stand still.
				client.options.keyUp = words[0].equals("walk");
				for (int i = 0; i < Integer.parseInt(words[1]); i++)
					tick();
				client.options.keyUp = false;
			}
			// Targets the block under the feet: from the start position (0.5, 63, 3.5) that is (0,
			// 62, 3).
			case "use" -> out += "use block: " + UseBlockCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND,
				new BlockPos((int) Math.floor(player.getX()), (int) player.getY() - 1, (int) Math.floor(player.getZ())))
				+ ", use item: " + UseItemCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND) + "\n";
			case "hurt" -> out += "damage taken: " + player.hurtServer(player.level(), new DamageSource(), 2) + "\n";
			// Simulates leaving and rejoining: a new ServerPlayer with the same UUID and position
			// is placed, always as a modded client.
			case "relog" -> {
				server.getPlayerList().remove(player);
				ServerPlayer back = new ServerPlayer(player.level(), player.getUUID());
				back.setPos(player.getX(), player.getY(), player.getZ());
				server.getPlayerList().placeNewPlayer(back, true);
				player = back;
			}
			case "frame" -> ImageIO.write(frame.image, "png", new File(words[1]));
			// Any other line runs as a command, and its failures are collected on the source
			// instead of thrown.
			default -> {
				CommandSourceStack source = new CommandSourceStack(player);
				server.getCommands().performPrefixedCommand(source, line);
				for (Component failure : source.failures)
					out += "failure: " + failure.getString() + "\n";
			}
		}
		// Appended after every action, so tests can match on dimension, position to one decimal,
		// game mode, sleep state, client phase and camera.
		out += String.format("%s at (%.1f, %.1f, %.1f), %s, %s, client phase %d, camera %s%n", player.level().dimension().identifier(), player.getX(), player.getY(),
			player.getZ(), player.gameMode.getGameModeForPlayer(), player.isSleeping() ? "asleep" : "awake", WhiteEndingClient.phase, client.options.getCameraType());
		for (Component message : player.messages)
			out += "chat: " + message.getString() + "\n";
		// Cleared so each line reports only the chat sent during it.
		player.messages.clear();
		// Every entity in the player's level is read as a text display, and its line breaks print
		// as " / ".
		for (Entity display : player.level().getAllEntities())
			out += "credit display: \"" + ((Display.TextDisplay) display).getText().getString().replace("\n", " / ") + "\"\n";
		return out;
	}

	private void tick() {
		server.tick();
		client.tick();
		input.tick();
		Vec2 move = input.getMoveVector();
		// Speed is 0.2158 blocks a tick, or 0 while asleep, and y never changes.
		double yaw = Math.toRadians(player.getYRot()), speed = player.isSleeping() ? 0 : 0.2158;
		// Rotates the move vector by yaw: at yaw 0, forward (0, 1) gives dx 0 and dz +0.2158; at
		// yaw 90 it gives dx -0.2158 and dz about 0.
		player.setPos(player.getX() + (move.x() * Math.cos(yaw) - move.y() * Math.sin(yaw)) * speed, player.getY(),
			player.getZ() + (move.y() * Math.cos(yaw) + move.x() * Math.sin(yaw)) * speed);
		// Each tick draws a fresh frame: a full background fill, then the HUD on top.
		frame = new GuiGraphicsExtractor(320, 180);
		frame.fill(0, 0, 320, 180, 0xFF6E8B5A);
		client.gui.extractRenderState(frame, DeltaTracker.ONE);
	}

	/**
	 * Runs a modded client that starts in third person, reads lines until end of input, then stops
	 * the server.
	 */
	public static void main(String[] args) throws Exception {
		Main game = new Main(true);
		game.client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
		BufferedReader lines = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = lines.readLine()) != null; )
			System.out.print(game.perform(line));
		game.server.stop();
	}
}
