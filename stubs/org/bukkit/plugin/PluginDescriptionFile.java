// Stand-in for Bukkit's plug-in description.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {
	final Map<String, Object> yaml;

	/**
	 * Bukkit rejects descriptions that lack a name or main class; this keeps any map.
	 */
	public PluginDescriptionFile(Map<String, Object> yaml) { this.yaml = yaml; }

	public String getName() { return (String) yaml.get("name"); }

	public String getVersion() { return (String) yaml.get("version"); }
}
