// Stand-in for Minecraft.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public record Property<T extends Comparable<T>>(String getName, List<T> getPossibleValues) {
	/**
	 * Matches toString ignoring case, while Minecraft's properties parse exact names.
	 */
	public Optional<T> getValue(String value) { return getPossibleValues.stream().filter(candidate -> candidate.toString().equalsIgnoreCase(value)).findFirst(); }
}
