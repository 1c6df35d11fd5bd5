// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;

public class Registries {
	public static final ResourceKey<Registry<Level>> DIMENSION = new ResourceKey<>(Identifier.withDefaultNamespace("root"), Identifier.withDefaultNamespace("dimension"));
	public static final ResourceKey<Registry<Block>> BLOCK = new ResourceKey<>(Identifier.withDefaultNamespace("root"), Identifier.withDefaultNamespace("block"));
}
