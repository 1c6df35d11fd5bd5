// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
	public static final Registry<Block> REGISTRY = new Registry<>();
	public static final Block AIR = register("air", new Block(Properties.of()));
	public static final Block WHITE_CONCRETE = register("white_concrete", new Block(Properties.of()));
	public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of()));
	public static final Block RED_BED = register("red_bed", new BedBlock(Properties.of()));
	public static final Block END_PORTAL = register("end_portal", new EndPortalBlock(Properties.of()));

	/**
	 * Properties never get setId here; Minecraft requires a block id before a Block is built.
	 */
	private static Block register(String name, Block block) { return Registry.register(REGISTRY, ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name)), block); }
}
