// Stand-in for Bukkit's BlockFace.
package org.bukkit.block;

public enum BlockFace {
	UP(1), DOWN(-1);

	final int dy;

	BlockFace(int dy) { this.dy = dy; }
}
