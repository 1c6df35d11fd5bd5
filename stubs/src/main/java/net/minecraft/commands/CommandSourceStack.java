// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.*;

import com.mojang.brigadier.CommandDispatcher.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;

public class CommandSourceStack {
	public List<Component> failures = new ArrayList<>();
	private ServerPlayer player;

	public CommandSourceStack(ServerPlayer player) { this.player = player; }

	/**
	 * Only collects the failure, where Minecraft sends it to the source.
	 */
	public void sendFailure(Component message) { failures.add(message); }

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
		return player;
	}
}
