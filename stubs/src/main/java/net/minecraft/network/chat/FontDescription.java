// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.resources.*;

public interface FontDescription {
	record Resource(Identifier id) implements FontDescription {}
}
