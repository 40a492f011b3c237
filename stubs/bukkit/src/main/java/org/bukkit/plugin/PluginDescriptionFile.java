// Stand-in for the Bukkit server API: what a plugin's plugin.yml says of it.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class PluginDescriptionFile {

	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream stream) {
		yaml = new Yaml().load(stream);
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	public String getMain() {
		return (String) yaml.get("main");
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public List<String> getAuthors() {
		return (List<String>) yaml.get("authors");
	}

	public String getWebsite() {
		return (String) yaml.get("website");
	}

	/**
	 * Each command's name, with its properties: description, usage, aliases.
	 */
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) yaml.get("commands");
	}
}
