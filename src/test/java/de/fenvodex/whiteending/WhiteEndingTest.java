/*
 * Plays the ending through the example Main as typed lines and checks fragments of the printed
 * status. JUnit makes a new instance, and so a new Main, for each test, though the client is
 * shared. Most tests enter with dragon then portal, then tick or walk through the client phases
 * and check the scene, credits, skip command, protection, saved state and client view.
 */
package de.fenvodex.whiteending;

import static org.junit.jupiter.api.Assertions.*;

import de.fenvodex.whiteending.client.*;
import de.fenvodex.whiteending.example.Main;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Display;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.Vec2;

import org.junit.jupiter.api.Test;

class WhiteEndingTest {
	private final Main game = new Main(true);

	WhiteEndingTest() throws Exception {
	}

	/**
	 * Runs every line but keeps only the last one's output, so each text must appear in the report
	 * of the final line.
	 */
	private void expect(String lines, String... texts) throws Exception {
		String out = "";
		for (String line : lines.split("\n"))
			out = game.perform(line);
		for (String text : texts)
			assertTrue(out.contains(text), out);
	}

	@Test
	void modLoadsWithItsMixinsAndReplicas() {
		// The player is an EndingPlayer, and both white replica blocks are registered under
		// white_ending.
		assertInstanceOf(EndingPlayer.class, game.player);
		for (String block : List.of("red_bed", "oak_planks"))
			assertInstanceOf(WhiteReplicaBlock.class, BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("white_ending", "white_" + block)));
	}

	@Test
	void portalStartsTheEndingInATurnedReplicaHouseOnlyAfterTheDragonWithTheMod() throws Exception {
		// A client without the mod goes to the overworld even after the dragon dies.
		Main unmodded = new Main(false);
		unmodded.perform("dragon");
		assertTrue(unmodded.perform("portal").contains("minecraft:overworld"));
		// With the mod but before the dragon, the portal still leads to the overworld.
		expect("portal", "minecraft:overworld", "client phase 0");
		// After the dragon, the portal opens the white room in adventure mode, asleep, at client
		// phase 1.
		expect("portal\ndragon\nportal", "white_ending:white_room", "ADVENTURE, asleep, client phase 1");
		BlockState replica = game.player.level().getBlockState(game.player.getSleepingPos());
		BlockState source = Blocks.RED_BED.defaultBlockState().setValue(BedBlock.FACING, Direction.NORTH);
		// The replica bed under the sleeper keeps the red bed's north facing, outline and
		// collision shape.
		assertEquals(List.of(Direction.NORTH, source.getShape(null, null, null), source.getCollisionShape(null, null, null)),
			List.of(replica.getValue(BedBlock.FACING), replica.getShape(null, null, null), replica.getCollisionShape(null, null, null)));
	}

	@Test
	void sceneWakesHintsWalksFadesAndSendsHome() throws Exception {
		expect("dragon\nportal\ntick 50", "awake, client phase 2");
		// After waking, the player stands at the saved roomZ minus 1.5.
		assertEquals(WhiteEnding.state(game.player).roomZ - 1.5, game.player.getZ());
		// 70 more ticks reach phase 3 and send the porch hint.
		expect("tick 70", "client phase 3", "chat: Walk out onto the porch");
		expect("walk 50", "client phase 4");
		// 1520 ticks of phase 4 reach phase 5, and 40 more send the player to the respawn point in
		// survival.
		expect("tick 1520", "client phase 5");
		expect("tick 40", "minecraft:overworld at (12.5, 64.0, -6.5), SURVIVAL, awake, client phase 0");
		// A finished ending does not restart, so the portal keeps leading to the overworld.
		expect("portal\nportal", "minecraft:overworld", "client phase 0");
	}

	@Test
	void creditsShowOnePanelAtATimeAndGoWithTheirPlayer() throws Exception {
		// Only the first panel has text, and the other display is empty.
		expect("dragon\nportal\ntick 120\nwalk 50", "credit display: \"Thanks for playing\"\ncredit display: \"\"");
		// Credit text uses a fixed brightness of 15, 15.
		assertEquals(new Display.Brightness(15, 15), ((Display.TextDisplay) game.player.level().getAllEntities().getFirst()).getBrightnessOverride());
		// 200 ticks later the camera is first person and the shown panel starts with Modpack by.
		expect("tick 200", "FIRST_PERSON\ncredit display: \"Modpack by");
		expect("relog", "FIRST_PERSON\n");
		// EndingCredits.index maps ticks 0, 20 and 500 to indexes 0, 1 and 8.
		assertEquals(List.of(0, 1, 8), List.of(EndingCredits.index(0), EndingCredits.index(20), EndingCredits.index(500)));
	}

	@Test
	void skipFailsOutsideTheEndingAndEndsItInside() throws Exception {
		// Outside the ending, skip reports a failure instead of throwing.
		expect("/whiteending skip", "failure: You are not in the ending.");
		// Inside the ending, skip reaches phase 5 by the next tick.
		expect("dragon\nportal\n/whiteending skip\ntick 1", "awake, client phase 5");
	}

	@Test
	void whiteRoomRefusesUseDamageAndRespawnPoints() throws Exception {
		// Outside the ending damage lands; inside it is refused and both use callbacks give FAIL.
		expect("use\nhurt", "damage taken: true");
		expect("dragon\nportal\nhurt", "damage taken: false");
		expect("use", "use block: FAIL, use item: FAIL");
		ServerPlayer.RespawnConfig home = game.player.getRespawnConfig();
		// A respawn point in the white dimension is ignored, and the same config object stays.
		game.player.setRespawnPosition(new ServerPlayer.RespawnConfig(new LevelData.RespawnData(WhiteEnding.WHITE, null, 0, 0), false), false);
		assertSame(home, game.player.getRespawnConfig());
	}

	@Test
	void stateLastsThroughRejoinsAndRespawns() throws Exception {
		// Phase 2 survives relog, and restoreFrom copies it to a respawned player.
		expect("dragon\nportal\ntick 60\nrelog", "client phase 2");
		ServerPlayer respawned = new ServerPlayer(game.player.level(), game.player.getUUID());
		respawned.restoreFrom(game.player, true);
		assertEquals(2, WhiteEnding.state(respawned).phase);
	}

	@Test
	void clientForcesTheViewAndDrawsTheScene() throws Exception {
		// Yaw 45 is reset to 0 on entry, the frame's corner turns opaque black, and no bed screen
		// opens although the player sleeps.
		game.player.setYRot(45);
		expect("dragon\nportal\ntick 1", "camera FIRST_PERSON");
		assertEquals(List.of(0.0F, 0xFF000000), List.of(game.player.getYRot(), game.frame.image.getRGB(0, 0)));
		assertNull(game.client.gui.screen());
		expect("tick 120");
		// By tick 120 the HUD shows exactly the two hint lines.
		assertEquals(List.of("Walk onto the porch to continue", "/whiteending skip to leave"), game.frame.texts);
	}

	@Test
	void inputWalksOnlyInPhaseFourAndPassesWhenFree() throws Exception {
		// 0.15625 fits 3t² − 2t³ at t = 0.25, which is 0.1875 − 0.03125.
		assertEquals(0.15625, SceneEasing.smooth(0.25));
		game.client.options.keyLeft = true;
		// With left held, phase 1 blocks input and phase 3 passes it through as x = 1. Phase 4
		// instead forces forward at walkingSpeed(10).
		for (int phase : new int[] {1, 3, 4}) {
			ServerPlayNetworking.send(game.player, new ScenePayload(phase, 10));
			game.input.tick();
			assertEquals(phase == 4 ? new Vec2(0, SceneEasing.walkingSpeed(10)) : new Vec2(phase == 3 ? 1 : 0, 0), game.input.getMoveVector());
		}
	}
}
