// Stand-in for Bukkit's chat colours, printed as section-sign codes.
package org.bukkit;

public enum ChatColor {
	GRAY("\u00a77"), RED("\u00a7c");

	final String code;

	ChatColor(String code) { this.code = code; }

	public String toString() { return code; }
}
