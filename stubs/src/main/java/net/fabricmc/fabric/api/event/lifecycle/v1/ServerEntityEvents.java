// Stand-in for Fabric API.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;

public class ServerEntityEvents {
	public static final Event<Load> ENTITY_LOAD = new Event<>(Load.class);

	public interface Load { void onLoad(Entity entity, ServerLevel level); }
}
