// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class Entity {
	public double fallDistance;
	protected Level level;
	protected UUID uuid = UUID.randomUUID();
	private Set<String> tags = new HashSet<>();
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot;
	private float xRot;

	public Entity(Level level) { this.level = level; }

	public Level level() { return level; }
	public UUID getUUID() { return uuid; }
	public Set<String> entityTags() { return tags; }
	public boolean addTag(String tag) { return tags.add(tag); }
	/**
	 * Drops the entity from its level's list at once, rather than marking it removed as Minecraft
	 * does.
	 */
	public void discard() { level.getAllEntities().remove(this); }
	public double getX() { return position.x(); }
	public double getY() { return position.y(); }
	public double getZ() { return position.z(); }
	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
	public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
	public float getYRot() { return yRot; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public void setXRot(float xRot) { this.xRot = xRot; }
	public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
}
