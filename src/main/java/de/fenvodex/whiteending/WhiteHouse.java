/*
 * Loads a block layout from a bundled JSON resource once at startup and stamps it into the white
 * level around a room origin. initialize parses each [x, y, z, "id[props]"] entry and registers
 * one replica block per distinct source block. It then rotates the parsed state 180 degrees and
 * stores it with its offset. build clears and floors a fixed box, then places every stored piece.
 * initialize must run before build and while the block registry still accepts new entries, which
 * holds since it is called from onInitialize.
 */
package de.fenvodex.whiteending;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class WhiteHouse {
	/**
	 * BASE_Y is the lowest layout layer, and build lays the floor one below it; FLOOR_Y is one
	 * above, where players are placed.
	 */
	public static final int BASE_Y = 64;
	public static final int FLOOR_Y = 65;

	private WhiteHouse() {
	}

	private record Piece(int x, int y, int z, BlockState state) {
	}

	/**
	 * Filled by initialize, with offsets relative to the room origin and BASE_Y.
	 */
	private static final List<Piece> PIECES = new ArrayList<>();

	public static void initialize() {
		try (InputStream in = WhiteHouse.class.getResourceAsStream("/data/white_ending/house.json")) {
			if (in == null) {
				throw new IllegalStateException("Missing white house layout");
			}
			JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			Map<Block, Block> copies = new HashMap<>();
			for (JsonElement entry : data.getAsJsonArray("blocks")) {
				JsonArray array = entry.getAsJsonArray();
				// The fourth element is a block id with optional properties, such as
				// minecraft:oak_stairs[facing=north,half=bottom]; the text before '[' is the id.
				String encoded = array.get(3).getAsString();
				int bracket = encoded.indexOf('[');
				Identifier id = Identifier.parse(bracket < 0 ? encoded : encoded.substring(0, bracket));
				Block original = BuiltInRegistries.BLOCK.getValue(id);
				// Each distinct source block is registered once, as white_ending:white_ plus its
				// path. The replica copies the source's properties but has no loot table and no
				// occlusion.
				Block replica = copies.computeIfAbsent(original, source -> {
					ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK,
						Identifier.fromNamespaceAndPath("white_ending", "white_" + id.getPath()));
					return Registry.register(BuiltInRegistries.BLOCK, key,
						WhiteReplicaBlock.create(source, BlockBehaviour.Properties.ofFullCopy(source).setId(key).noLootTable().noOcclusion()));
				});
				BlockState state = original.defaultBlockState();
				if (bracket >= 0) {
					// Strips the brackets, then applies each name=value pair. An unknown name
					// throws IllegalArgumentException in with, and an invalid value throws from
					// orElseThrow.
					for (String property : encoded.substring(bracket + 1, encoded.length() - 1).split(",")) {
						String[] pair = property.split("=");
						state = with(state, original.getStateDefinition().getProperty(pair[0]), pair[1]);
					}
				}
				// Only the block state is rotated; the offsets are used as read.
				state = state.rotate(Rotation.CLOCKWISE_180);
				PIECES.add(new Piece(array.get(0).getAsInt(), array.get(1).getAsInt(), array.get(2).getAsInt(),
					WhiteReplicaBlock.copy(state, replica.defaultBlockState())));
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot load white house", e);
		}
	}

	/**
	 * Generic so the parsed value's type matches the property's.
	 */
	private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
		if (property == null) {
			throw new IllegalArgumentException("Unknown schematic property");
		}
		return state.setValue(property, property.getValue(value).orElseThrow());
	}

	/**
	 * Clears an area 24 by 19 blocks (offsets -16 to 7 in X and -11 to 7 in Z). It lays white
	 * concrete at BASE_Y - 1 and air for 15 layers above, before the pieces go in, so none of the
	 * pieces are overwritten.
	 */
	public static void build(ServerLevel level, int x, int z) {
		for (int px = -16; px <= 7; px++) {
			for (int pz = -11; pz <= 7; pz++) {
				// UPDATE_CLIENTS sends each change to clients without triggering neighbor updates.
				level.setBlock(new BlockPos(x + px, BASE_Y - 1, z + pz),
					BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace("white_concrete")).defaultBlockState(), Block.UPDATE_CLIENTS);
				for (int y = BASE_Y; y <= BASE_Y + 14; y++) {
					level.setBlock(new BlockPos(x + px, y, z + pz), Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
				}
			}
		}
		for (Piece piece : PIECES) {
			level.setBlock(new BlockPos(x + piece.x, BASE_Y + piece.y, z + piece.z), piece.state, Block.UPDATE_CLIENTS);
		}
	}
}
