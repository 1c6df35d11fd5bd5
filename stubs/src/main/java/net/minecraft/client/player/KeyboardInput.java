// Stand-in for Minecraft.
package net.minecraft.client.player;

import net.minecraft.client.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.phys.*;

public class KeyboardInput extends ClientInput {
	private Minecraft.Options options;

	public KeyboardInput(Minecraft.Options options) { this.options = options; }

	public void tick() {
		// Jump, shift and sprint are always false here; Minecraft reads them from their keys.
		keyPresses = new Input(options.keyUp, options.keyDown, options.keyLeft, options.keyRight, false, false, false);
		moveVector = new Vec2(axis(options.keyLeft, options.keyRight), axis(options.keyUp, options.keyDown));
	}

	private static float axis(boolean positive, boolean negative) { return positive == negative ? 0 : positive ? 1 : -1; }
}
