// Stand-in for Fabric API.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.*;

public class ServerLifecycleEvents {
	public static final Event<ServerStopping> SERVER_STOPPING = new Event<>(ServerStopping.class);
	public static final Event<ServerStopped> SERVER_STOPPED = new Event<>(ServerStopped.class);

	public interface ServerStopping { void onServerStopping(MinecraftServer server); }
	public interface ServerStopped { void onServerStopped(MinecraftServer server); }
}
