// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends ArrayList<Object> {
	/**
	 * Shallow copy here; Minecraft also copies nested tags.
	 */
	public ListTag copy() { ListTag copy = new ListTag(); copy.addAll(this); return copy; }
}
