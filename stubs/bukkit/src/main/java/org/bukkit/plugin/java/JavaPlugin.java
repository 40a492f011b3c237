// Stand-in for the Bukkit server API: the base of a plugin's main class, made once for each plugin's class loader. It has
// no server until the server calls init; it answers every command it executes with false.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin implements Plugin, CommandExecutor {

	private static final Set<ClassLoader> loaders = new HashSet<ClassLoader>();

	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	/**
	 * Refuses a second plugin object from the class loader that loaded the first.
	 */
	public JavaPlugin() {
		if (!loaders.add(getClass().getClassLoader())) {
			throw new IllegalStateException(getClass().getName() + ": a plugin's class loader already holds its plugin");
		}
	}

	/**
	 * Called by the server before onEnable: hands the plugin its server, description and data
	 * folder, and makes the commands that plugin.yml declares.
	 */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			commands.put(command.getKey(), new PluginCommand(command.getKey(), (String) command.getValue().get("usage")));
		}
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/**
	 * The command that plugin.yml declares under this name, or null.
	 */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Loads config.yml from the data folder the first time.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			File file = new File(dataFolder, "config.yml");
			try {
				if (file.exists()) {
					config.load(file);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		dataFolder.mkdirs();
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
