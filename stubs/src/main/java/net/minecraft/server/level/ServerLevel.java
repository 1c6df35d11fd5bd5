// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.*;

import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.LevelData.RespawnData;

public class ServerLevel extends Level {
	private MinecraftServer server;
	private Map<BlockPos, BlockState> blocks = new HashMap<>();
	private EndDragonFight dragonFight;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension);
		this.server = server;
		dragonFight = dimension.equals(END) ? new EndDragonFight() : null;
	}

	public static class EndDragonFight {
		private boolean previouslyKilled;

		public boolean hasPreviouslyKilledDragon() { return previouslyKilled; }
		public void setDragonKilled() { previouslyKilled = true; }
	}

	public MinecraftServer getServer() { return server; }
	public EndDragonFight getDragonFight() { return dragonFight; }
	/**
	 * Spawn is fixed at 0, 64, 0 with zero angles here rather than read from level data.
	 */
	public RespawnData getRespawnData() { return new RespawnData(dimension(), new BlockPos(0, 64, 0), 0, 0); }
	public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }
	/**
	 * Flags are ignored and no neighbour updates happen; always returns true.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) { blocks.put(pos, state); return true; }
	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

	public boolean addFreshEntity(Entity entity) {
		getAllEntities().add(entity);
		ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
		return true;
	}
}
