// Stand-in for a Minecraft world: flat grass at y 64 over dirt, air above; blocks kept by position.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;

public class World {
	public final Map<List<Integer>, Material> blocks = new HashMap<>();
	public final Map<List<Integer>, TreeType> trees = new LinkedHashMap<>();

	public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

	public int getHighestBlockYAt(int x, int z) {
		int y = 0;
		while (getBlockAt(x, y, z).getType() != Material.AIR) y++;
		return y;
	}

	/**
	 * Never fails here; Bukkit's can return false.
	 */
	public boolean generateTree(Location location, TreeType type) {
		Block base = location.getBlock();
		for (int y = 0; y < 4; y++) blocks.put(Arrays.asList(base.x, base.y + y, base.z), Material.LOG);
		trees.put(Arrays.asList(base.x, base.y, base.z), type);
		System.out.println(type + " at " + base.x + " " + base.y + " " + base.z);
		return true;
	}
}
