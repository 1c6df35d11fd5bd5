// Stand-in for Fabric API.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.*;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;

public interface CommandRegistrationCallback {
	Event<CommandRegistrationCallback> EVENT = new Event<>(CommandRegistrationCallback.class);

	void register(CommandDispatcher<CommandSourceStack> dispatcher, RegistryAccess registries, Commands.CommandSelection environment);
}
