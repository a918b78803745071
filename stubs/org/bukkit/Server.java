// Stand-in for a Minecraft server: loads the plug-in from plugin.yml, dispatches commands, ticks tasks.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final BukkitScheduler scheduler = new BukkitScheduler();
	final Map<String, Map<String, String>> commands;
	final JavaPlugin plugin;

	public Server() throws Exception {
		// Aliases and permissions from plugin.yml are ignored here; only the usage text is read.
		Map<String, Object> yaml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map) yaml.get("commands");
		plugin = (JavaPlugin) Class.forName((String) yaml.get("main")).newInstance();
		plugin.server = this;
		plugin.description = new PluginDescriptionFile(yaml);
		plugin.onEnable();
	}

	public BukkitScheduler getScheduler() { return scheduler; }

	/**
	 * Bukkit's dispatchCommand reports whether a command matched; this returns nothing and answers
	 * unknown commands itself.
	 */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Map<String, String> command = commands.get(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.get("usage").replace("<command>", words[0]));
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Player player = new Player(new World().getBlockAt(0, 65, 0).getLocation(), args.length == 0, args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; server.scheduler.tick()) server.dispatch(player, line);
		while (server.scheduler.tick());
		server.plugin.onDisable();
	}
}
