// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.shapes.*;

public record BlockState(Block getBlock, Map<Property<?>, Comparable<?>> values) {
	public Set<Property<?>> getProperties() { return values.keySet(); }
	public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) { return getBlock.getShape(this, level, pos, context); }
	public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) { return getBlock.getCollisionShape(this, level, pos, context); }

	public <T extends Comparable<T>> T getValue(Property<T> property) { return (T) values.get(property); }

	/**
	 * Accepts any property without checks; Minecraft throws for one the state lacks.
	 */
	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return new BlockState(getBlock, changed);
	}

	/**
	 * Turns each direction-valued property; Minecraft delegates to the block instead.
	 */
	public BlockState rotate(Rotation rotation) {
		BlockState rotated = this;
		for (Property<?> property : getProperties()) {
			if (values.get(property) instanceof Direction direction) rotated = rotated.setValue((Property<Direction>) property, rotation.rotate(direction));
		}
		return rotated;
	}
}
