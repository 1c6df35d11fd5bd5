/*
 * Builds a block that carries the same state properties as another block and answers shape and
 * collision queries by turning its own state into the matching state of that block. The static
 * factory puts the source block in a thread-local so its property list can be read while the
 * superclass constructor builds the state definition. copy moves property values between replica
 * and source states in either direction.
 */
package de.fenvodex.whiteending;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** White twin of one world block; it mirrors the source block's state properties and shapes. */
final class WhiteReplicaBlock extends Block {
    /**
     * Holds the block being copied only for the length of one construction on the current thread.
     */
    private static final ThreadLocal<Block> CONSTRUCTING = new ThreadLocal<>();
    private final Block source;

    /**
     * The only way to build a replica, because the constructor is private and
     * createBlockStateDefinition dereferences CONSTRUCTING, which would be null otherwise.
     */
    static WhiteReplicaBlock create(Block source, BlockBehaviour.Properties properties) {
        CONSTRUCTING.set(source);
        try {
            return new WhiteReplicaBlock(source, properties);
        } finally {
            // Clearing in finally means a failed construction cannot leave a stale source for the
            // next one on this thread.
            CONSTRUCTING.remove();
        }
    }

    private WhiteReplicaBlock(Block source, BlockBehaviour.Properties properties) {
        super(properties);
        this.source = source;
        // Starts from the source's default values, so a source that defaults to facing north gives
        // a replica that defaults to facing north too.
        registerDefaultState(copy(source.defaultBlockState(), defaultBlockState()));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Runs inside the super constructor before source is assigned, so the source block comes from CONSTRUCTING.
        for (Property<?> property : CONSTRUCTING.get().getStateDefinition().getProperties())
            builder.add(property);
    }

    /**
     * Works only when every property of from also exists on to, since setValue throws otherwise;
     * replica and source share the same Property objects.
     */
    static BlockState copy(BlockState from, BlockState to) {
        for (Property<?> property : from.getProperties())
            to = copyProperty(from, to, property);
        return to;
    }

    /**
     * The type parameter ties getValue's result to setValue's expected type.
     */
    private static <T extends Comparable<T>> BlockState copyProperty(BlockState from, BlockState to, Property<T> property) {
        return to.setValue(property, from.getValue(property));
    }

    /**
     * Maps a replica state back to the equivalent source state.
     */
    private BlockState original(BlockState state) {
        return copy(state, source.defaultBlockState());
    }

    /**
     * A replica of a half-height block therefore keeps that half-height outline.
     */
    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return original(state).getShape(world, pos, context);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return original(state).getCollisionShape(world, pos, context);
    }
}
