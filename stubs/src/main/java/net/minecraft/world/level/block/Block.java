// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class Block extends BlockBehaviour {
	public static final int UPDATE_CLIENTS = 2;
	private StateDefinition.Builder<Block, BlockState> stateDefinition = new StateDefinition.Builder<>();
	private BlockState defaultState;

	/**
	 * The properties argument is ignored here, while Minecraft's block keeps them for hardness,
	 * sound and similar behaviour.
	 */
	public Block(BlockBehaviour.Properties properties) {
		createBlockStateDefinition(stateDefinition);
		Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
		for (Property<?> property : stateDefinition.getProperties()) values.put(property, property.getPossibleValues().getFirst());
		defaultState = new BlockState(this, values);
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
	public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
	public BlockState defaultBlockState() { return defaultState; }
	protected void registerDefaultState(BlockState state) { defaultState = state; }
}
