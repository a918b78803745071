// Stand-in for Bukkit's scheduler: repeating tasks, each run once a tick.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	final Map<Integer, Runnable> tasks = new HashMap<>();
	int lastId;

	/**
	 * Ignores delay and period, unlike Bukkit.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastId, task);
		return lastId;
	}

	public void cancelTask(int id) { tasks.remove(id); }

	public boolean tick() {
		for (Runnable task : new ArrayList<>(tasks.values())) task.run();
		return !tasks.isEmpty();
	}
}
