/*
 * Shows the walking credits during phase 4 of the ending as text display entities placed along +Z
 * from a player's room. WhiteEnding.tick calls update on every tick of that phase. update turns
 * the distance walked into a panel index and, when the index moves forward, clears the player's
 * old panel and spawns the new one. PANELS holds each player's current panel, and LIVE holds the
 * UUIDs of displays spawned in this server run, which lets the load handler remove stale tagged
 * displays.
 */
package de.fenvodex.whiteending;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.Display.TextDisplay;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.storage.TagValueInput;

public final class EndingCredits {
	/**
	 * Entity tag put on every credit display and checked by the load handler.
	 */
	public static final String TAG = "white_ending_credit";
	public static final String[] TEXT = {
		"Thanks for playing",
		"Modpack by Nordlicht42.",
		"AI can be dangerous, can't it?\nBut it can also help us create things\nwe never thought we could.",
		"You've reached the end of this simulation.\nThe world outside it is still waiting.",
		"Take a break. Spend time with your family\nand the people who matter to you.",
		"Those moments are worth more\nthan anything you can collect here.",
		"Thanks for sharing this strange\nlittle world with us.",
		"Goodbye."
	};
	/**
	 * Panel i sits at roomZ + FIRST + i * SPACING. With eight lines, END is 22 + 16 * 7 + 3 = 137,
	 * the walked distance at which phase 4 ends.
	 */
	public static final int FIRST = 22;
	public static final int SPACING = 16;
	public static final int END = FIRST + SPACING * (TEXT.length - 1) + 3;

	/**
	 * One player's shown panel: its index, the level it was spawned in, and its entities (two for
	 * index 0, one otherwise).
	 */
	private record Panel(int index, ServerLevel level, List<TextDisplay> entities) {
	}

	private static final Map<UUID, Panel> PANELS = new HashMap<>();
	/**
	 * UUIDs that were spawned and not yet cleared. The set is emptied when the server stops, so
	 * displays saved in chunks count as stale on the next run.
	 */
	private static final Set<UUID> LIVE = new HashSet<>();

	private EndingCredits() {
	}

	/**
	 * Maps distance walked past the room origin to a panel. Walked 10 gives floor(-0.625) + 1 = 0,
	 * and walked 36 gives 1 + 1 = 2. From 132 on it clamps to TEXT.length, which update treats as
	 * past the last panel.
	 */
	public static int index(double walkedZ) {
		return Math.clamp((int) Math.floor((walkedZ - 20.0) / SPACING) + 1, 0, TEXT.length);
	}

	public static void initialize() {
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> clear(handler.player));
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
			for (ServerPlayer player : server.getPlayerList().getPlayers()) {
				clear(player);
			}
		});
		// Discards any tagged display that is not in LIVE, such as one restored from a saved
		// chunk.
		ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
			if (entity.entityTags().contains(TAG) && !LIVE.contains(entity.getUUID())) {
				entity.discard();
			}
		});
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
			PANELS.clear();
			LIVE.clear();
		});
	}

	public static void update(ServerPlayer player) {
		EndingState state = WhiteEnding.state(player);
		int index = index(player.getZ() - state.roomZ);
		if (index >= TEXT.length) {
			clear(player);
			return;
		}

		// Panels only move forward. An equal or higher index in the same level keeps the current
		// panel, so walking back does not respawn earlier text.
		Panel old = PANELS.get(player.getUUID());
		if (old != null && old.level == player.level() && old.index >= index) {
			return;
		}
		clear(player);

		List<TextDisplay> list = new ArrayList<>();
		// Panel 0 is raised to 68.65 so the title glyph spawned at 66.0 fits beneath it; later
		// panels use 66.2.
		double z = state.roomZ + FIRST + index * SPACING;
		list.add(spawn(player.level(), state.roomX + 0.5, index == 0 ? 68.65 : 66.2, z,
			Component.literal(TEXT[index]).withStyle(style -> style.withColor(0x34343A)), 2.0F));
		if (index == 0) {
			list.add(spawn(player.level(), state.roomX + 0.5, 66.0, z,
				glyph("pack_title", ""), 2.0F));
		}
		PANELS.put(player.getUUID(), new Panel(index, player.level(), list));
	}

	private static Component glyph(String font, String text) {
		return Component.literal(text).withStyle(
			style -> style.withColor(0xFFFFFF).withFont(new FontDescription.Resource(Identifier.fromNamespaceAndPath("white_ending", font))));
	}

	/**
	 * Builds the display's settings as an NBT tag and loads them. Position and yaw are set
	 * afterwards, so nothing read from the tag overrides them.
	 */
	private static TextDisplay spawn(ServerLevel level, double x, double y, double z, Component text, float scale) {
		CompoundTag tag = new CompoundTag();
		tag.put("text", ComponentSerialization.CODEC.encodeStart(level.registryAccess().createSerializationContext(NbtOps.INSTANCE), text).getOrThrow());
		tag.putInt("line_width", 1000);
		tag.putInt("background", 0);
		// -1 stored as a byte is full opacity, 255.
		tag.putByte("text_opacity", (byte) -1);
		tag.putString("billboard", "fixed");
		tag.putFloat("view_range", 1.0F);
		tag.putFloat("width", 18.0F);
		tag.putFloat("height", 8.0F);

		CompoundTag brightness = new CompoundTag();
		brightness.putInt("block", 15);
		brightness.putInt("sky", 15);
		tag.put("brightness", brightness);

		// Uniform scale, no translation, and identity quaternions (0, 0, 0, 1) for both rotations.
		CompoundTag transform = new CompoundTag();
		ListTag size = new ListTag();
		for (int i = 0; i < 3; i++) {
			size.add(FloatTag.valueOf(scale));
		}
		transform.put("scale", size);
		ListTag translation = new ListTag();
		for (int i = 0; i < 3; i++) {
			translation.add(FloatTag.valueOf(0.0F));
		}
		transform.put("translation", translation);
		ListTag rotation = new ListTag();
		for (float value : new float[] {0.0F, 0.0F, 0.0F, 1.0F}) {
			rotation.add(FloatTag.valueOf(value));
		}
		transform.put("left_rotation", rotation);
		transform.put("right_rotation", rotation.copy());
		tag.put("transformation", transform);

		TextDisplay display = new TextDisplay(EntityTypes.TEXT_DISPLAY, level);
		display.load(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), tag));
		display.setPos(x, y, z);
		// Yaw 180 is the opposite of the yaw 0 that phase 4 locks the player to.
		display.setYRot(180.0F);
		display.addTag(TAG);
		// Added to LIVE before addFreshEntity, so if the load handler fires for this spawn it
		// finds the UUID and keeps the display.
		LIVE.add(display.getUUID());
		level.addFreshEntity(display);
		return display;
	}

	/**
	 * Does nothing when the player has no panel; otherwise forgets and discards each of its
	 * displays.
	 */
	public static void clear(ServerPlayer player) {
		Panel old = PANELS.remove(player.getUUID());
		if (old != null) {
			for (TextDisplay entity : old.entities) {
				LIVE.remove(entity.getUUID());
				entity.discard();
			}
		}
	}
}
