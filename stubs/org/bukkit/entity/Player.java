// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.Arrays;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	final Location location;
	final boolean op;
	final String[] permissions;

	public Player(Location location, boolean op, String... permissions) {
		this.location = location;
		this.op = op;
		this.permissions = permissions;
	}

	public boolean isOp() { return op; }

	/**
	 * Ignores op status, unlike Bukkit, where operators hold op-default permissions.
	 */
	public boolean hasPermission(String name) { return Arrays.asList(permissions).contains(name); }

	public Location getLocation() { return location; }
}
