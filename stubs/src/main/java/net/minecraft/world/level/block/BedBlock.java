// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.shapes.*;

public class BedBlock extends Block {
	public static final Property<Direction> FACING = new Property<>("facing", List.of(Direction.values()));
	public static final Property<Part> PART = new Property<>("part", List.of(Part.values()));
	/**
	 * A plain box of height 0.5625; Minecraft's bed shapes also cut out the legs and vary by
	 * facing.
	 */
	private static final VoxelShape SHAPE = new VoxelShape(0, 0, 0, 1, 0.5625, 1);

	public enum Part { HEAD, FOOT }

	public BedBlock(Properties properties) { super(properties); }

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING, PART); }
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return SHAPE; }
	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return SHAPE; }
}
