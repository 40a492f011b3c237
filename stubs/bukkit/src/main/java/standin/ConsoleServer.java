// Stand-in for a Bukkit server: loads one plugin from its jar or classes folder, then plays the
// host's part for the lines typed on standard input (see the README); all output goes to
// standard output.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer implements Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final CommandSender console = message -> System.out.println(message);

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.out.println("Usage: java -jar <stand-in jar> PLUGIN-JAR-OR-CLASSES-FOLDER [SERVER-FOLDER]");
			return;
		}
		new ConsoleServer().run(new File(args[0]), new File(args.length > 1 ? args[1] : "."));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	private void run(File pluginFile, File folder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, ConsoleServer.class.getClassLoader());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null) {
			throw new FileNotFoundException("No plugin.yml in " + pluginFile);
		}
		PluginDescriptionFile description;
		try (InputStream stream = yml.openStream()) {
			description = new PluginDescriptionFile(stream);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			PluginCommand command = plugin.getCommand(entry.getKey());
			commands.put(entry.getKey().toLowerCase(), command);
			Object aliases = entry.getValue().get("aliases");
			if (aliases instanceof List) {
				for (Object alias : (List<?>) aliases) {
					commands.put(alias.toString().toLowerCase(), command);
				}
			}
		}
		plugin.onEnable();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = input.readLine()) != null && !line.trim().equals("stop")) {
			try {
				handle(line.trim().split("\\s+"));
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		plugin.onDisable();
	}

	private void handle(String[] words) {
		String word = words[0];
		if (word.isEmpty()) {
			return;
		}
		if (word.startsWith("/")) {
			dispatch(console, words, 0);
		} else if (words.length > 1 && words[1].startsWith("/")) {
			Player player = online(word);
			if (player != null) {
				dispatch(player, words, 1);
			}
		} else if (word.equals("join") && words.length >= 3) {
			World world = worlds.computeIfAbsent(words[2], World::new);
			players.put(words[1].toLowerCase(), new Player(words[1], new Location(world), Arrays.asList(words).subList(3, words.length)));
			System.out.println(words[1] + " joined " + words[2]);
		} else if (word.equals("dismount") && words.length == 2) {
			Player player = riding(words[1]);
			if (player != null) {
				// The rider is unseated whether or not a listener cancels this event, unlike a
				// Bukkit server, where cancelling a VehicleExitEvent keeps the player in the
				// saddle.
				pluginManager.callEvent(new VehicleExitEvent(player.getVehicle(), player));
				unseat(player);
			}
		} else if (word.equals("ride") && words.length == 2) {
			Player player = online(words[1]);
			if (player != null) {
				unseat(player);
				player.getWorld().spawnEntity(player.getLocation(), EntityType.HORSE).setPassenger(player);
			}
		} else if (word.equals("hurt") && words.length == 3) {
			Player player = online(words[1]);
			if (player != null) {
				hurt(player, Double.parseDouble(words[2]));
			}
		} else if (word.equals("hurthorse") && words.length == 3) {
			Player player = riding(words[1]);
			if (player != null) {
				hurt(player.getVehicle(), Double.parseDouble(words[2]));
			}
		} else if (word.equals("click") && (words.length == 3 || words.length == 4 && words[3].equals("quickbar"))) {
			Player player = riding(words[1]);
			if (player != null) {
				InventoryType.SlotType type = words.length == 4 ? InventoryType.SlotType.QUICKBAR : InventoryType.SlotType.CONTAINER;
				InventoryClickEvent event = new InventoryClickEvent(((Horse) player.getVehicle()).getInventory(), type, Integer.parseInt(words[2]), player);
				pluginManager.callEvent(event);
				System.out.println(event.isCancelled() ? "click cancelled" : "click not cancelled");
			}
		} else if (word.equals("quit") && words.length == 2) {
			Player player = online(words[1]);
			if (player != null) {
				pluginManager.callEvent(new PlayerQuitEvent(player));
				unseat(player);
				player.setOnline(false);
				players.remove(words[1].toLowerCase());
			}
		} else if (word.equals("horses") && words.length == 1) {
			for (World world : worlds.values()) {
				for (Entity entity : world.getEntities()) {
					Horse horse = (Horse) entity;
					System.out.println("horse world=" + world.getName() + " variant=" + horse.getVariant() + " color=" + horse.getColor()
							+ " style=" + horse.getStyle() + " saddle=" + horse.getInventory().getSaddle()
							+ " owner=" + (horse.getOwner() == null ? null : horse.getOwner().getName())
							+ " rider=" + (horse.getPassenger() == null ? null : ((Player) horse.getPassenger()).getName()));
				}
			}
		} else {
			System.out.println("Unknown input: " + String.join(" ", words));
		}
	}

	/**
	 * Runs a typed command; when its executor returns false, the sender gets the command's usage.
	 */
	private void dispatch(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: /" + label);
		} else if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", label));
		}
	}

	private Player online(String name) {
		Player player = getPlayer(name);
		if (player == null) {
			System.out.println("Unknown player: " + name);
		}
		return player;
	}

	private Player riding(String name) {
		Player player = online(name);
		if (player != null && player.getVehicle() == null) {
			System.out.println(name + " rides nothing");
			return null;
		}
		return player;
	}

	private void unseat(Player player) {
		if (player.getVehicle() != null) {
			player.getVehicle().setPassenger(null);
		}
	}

	/**
	 * Unless the damage event is cancelled, the entity loses the amount of health; at 0 or below a
	 * horse dies and is removed, a player dies, is unseated and is back at full health.
	 */
	private void hurt(Entity entity, double amount) {
		EntityDamageEvent event = new EntityDamageEvent(entity, amount);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		entity.setHealth(entity.getHealth() - amount);
		if (entity.getHealth() > 0) {
			return;
		}
		// No death event is called here, unlike a Bukkit server, which calls an EntityDeathEvent
		// (a PlayerDeathEvent for a player) when an entity's health reaches zero; the player is
		// also back at full health at once, with no respawn step.
		if (entity instanceof Player) {
			unseat((Player) entity);
			entity.setHealth(20);
			System.out.println(((Player) entity).getName() + " died");
		} else {
			entity.remove();
			System.out.println("horse died");
		}
	}
}
