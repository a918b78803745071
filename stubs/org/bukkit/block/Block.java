// Stand-in for Bukkit's Block.
package org.bukkit.block;

import java.util.Arrays;
import org.bukkit.*;

public class Block {
	final World world;
	public final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }

	public int getX() { return x; }

	public int getZ() { return z; }

	public Material getType() { return world.blocks.getOrDefault(Arrays.asList(x, y, z), y > 64 ? Material.AIR : y < 64 ? Material.DIRT : Material.GRASS); }

	/**
	 * Only the vertical offset applies, unlike Bukkit, whose faces also shift x and z.
	 */
	public Block getRelative(BlockFace face) { return world.getBlockAt(x, y + face.dy, z); }

	public Location getLocation() { return new Location(this); }
}
