// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.state.properties.*;

public class StateDefinition<O, S> {
	private List<Property<?>> properties = new ArrayList<>();

	public List<Property<?>> getProperties() { return properties; }
	public Property<?> getProperty(String name) { return properties.stream().filter(property -> property.getName().equals(name)).findFirst().orElse(null); }

	public static class Builder<O, S> extends StateDefinition<O, S> {
		/**
		 * Duplicates are kept here; Minecraft's builder rejects a repeated property name.
		 */
		public Builder<O, S> add(Property<?>... added) { getProperties().addAll(List.of(added)); return this; }
	}
}
