// Stand-in for Bukkit's tree types.
package org.bukkit;

public enum TreeType { TREE, BIG_TREE, BIRCH, REDWOOD, TALL_REDWOOD }
