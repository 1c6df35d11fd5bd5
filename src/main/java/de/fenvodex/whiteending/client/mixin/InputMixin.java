/*
 * After each KeyboardInput tick while the scene is locked, replaces movement input: phase 4
 * presses only forward with a ramping speed, and other locked phases clear all input.
 */
package de.fenvodex.whiteending.client.mixin;

import de.fenvodex.whiteending.client.SceneEasing;
import de.fenvodex.whiteending.client.WhiteEndingClient;

import net.minecraft.client.player.ClientInput;
import net.minecraft.client.player.KeyboardInput;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec2;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyboardInput.class)
public abstract class InputMixin extends ClientInput {
    /**
     * Injecting at TAIL overwrites what the normal tick just read from the keys.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void whiteEnding$input(CallbackInfo ci) {
        if (!WhiteEndingClient.locked()) return;
        boolean walk = WhiteEndingClient.phase == 4;
        this.keyPresses = new Input(walk, false, false, false, false, false, false);
        // Speed rises smoothly to 0.4 over 30 ticks; at 15 ticks it is 0.2.
        this.moveVector = walk ? new Vec2(0, SceneEasing.walkingSpeed(WhiteEndingClient.ticks)) : Vec2.ZERO;
    }
}
