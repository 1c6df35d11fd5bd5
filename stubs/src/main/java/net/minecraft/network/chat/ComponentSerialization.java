// Stand-in for Minecraft.
package net.minecraft.network.chat;

import java.util.*;

import com.mojang.serialization.*;

public class ComponentSerialization {
	public static final Codec<Component> CODEC = new Codec<>(component -> Map.of("text", component.getString(), "style", component.style()),
		fields -> new Component((String) fields.get("text"), (Component.Style) fields.get("style")));
}
