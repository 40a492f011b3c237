/*
 * Runs a Bukkit plugin that ties horses to a shared list of rider names. On enable it registers
 * itself as an event listener, writes the default config to disk, and sends six commands to one
 * executor. The listeners read the static Mounting list. They block horse-inventory clicks for
 * listed riders and cancel damage to a listed rider's horse. When a listed rider dismounts, quits
 * or takes a lethal hit, or their horse takes one, the horse is removed and the rider is unlisted.
 */
package main;

import LanraRo.MountCommandExecuter;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.inventory.HorseInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class mymount extends JavaPlugin implements Listener {
	
	/**
	 * Holds player names, not Player objects. It is public static, so code outside this class can
	 * add entries, while the handlers here only check and remove names.
	 */
	public static List<String> Mounting = new ArrayList<String>();
	
	public void onEnable() {
		//Register Events
		getServer().getPluginManager().registerEvents(this, this);
		//Load Config
		loadConfig();
		//Get Command Executer
		getCommands();
		System.out.println("[MYMOUNT] MyMount is Enabled!");
		System.out.println("[MYMOUNT] MyMount v." + this.getDescription().getVersion() + " by " + this.getDescription().getAuthors());
	}
	
	public void onDisable() {
		System.out.println("[MYMOUNT] MyMount is Disabled!");
		System.out.println("[MYMOUNT] MyMount v." + this.getDescription().getVersion() + " by " + this.getDescription().getAuthors());
	}
	
	private void loadConfig() {
		FileConfiguration cfg = this.getConfig();
		// copyDefaults(true) merges the defaults bundled with the plugin into the loaded config,
		// and saveConfig then writes the result to the config file.
		cfg.options().copyDefaults(true);
		this.saveConfig();
	}
	
	private void getCommands() {
		MountCommandExecuter exe = new MountCommandExecuter(this);
		// getCommand returns null for a name not declared in plugin.yml, so each of these six
		// names must be declared there or enabling fails.
		getCommand("horsecolor").setExecutor(exe);
		getCommand("horsestyle").setExecutor(exe);
		getCommand("givemount").setExecutor(exe);
		getCommand("setmount").setExecutor(exe);
		getCommand("mount").setExecutor(exe);
		getCommand("mymount").setExecutor(exe);
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		if (event.getInventory() instanceof HorseInventory) {
			// Index 0 to 8 also covers the player's hotbar, so the QUICKBAR check leaves hotbar
			// clicks allowed and blocks only the other low slots.
			if (event.getSlotType() != InventoryType.SlotType.QUICKBAR && event.getSlot() < 9) {
				Player p = (Player)event.getWhoClicked();
				if (Mounting.contains(p.getName())) {
					event.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler
	public void onVehicleExit(VehicleExitEvent e) {
		if (e.getVehicle() instanceof Horse && e.getExited() instanceof Player) {
			Player p = (Player)e.getExited();
			if (Mounting.contains(p.getName())) {
				Horse horse = (Horse)e.getVehicle();
				horse.remove();
				Mounting.remove(p.getName());
			}
		}
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (Mounting.contains(p.getName())) {
			Horse h = (Horse)p.getVehicle();
			if (h != null) {
				h.remove();
			}
			Mounting.remove(p.getName());
		}
		System.out.println("Player " + p.getName() + " Horse was removed!");
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e) {
		if (e.getEntityType() == EntityType.HORSE && e.getEntity().getPassenger() instanceof Player) {
			Damageable h = (Damageable)e.getEntity();
			Player p = (Player)e.getEntity().getPassenger();
			if (Mounting.contains(p.getName())) {
				// A mounted horse never takes damage: a lethal hit, such as 5 against 4 health,
				// removes it instead of letting it die, and unlists the rider.
				if (e.getDamage() >= h.getHealth()) {
					e.setCancelled(true);
					e.getEntity().remove();
					Mounting.remove(p.getName());
				} else {
					e.setCancelled(true);
					return;
				}
			}
		}
		// For a listed rider taking a lethal hit, the horse is removed and the name unlisted, but
		// the damage itself is not cancelled.
		if (e.getEntityType() == EntityType.PLAYER) {
			Player p = (Player)e.getEntity();
			if (Mounting.contains(p.getName())) {
				if (e.getDamage() >= p.getHealth()) {
					Horse horse = (Horse)e.getEntity().getVehicle();
					if (horse != null) {
						horse.remove();
					}
					Mounting.remove(p.getName());
				}
			}
		}
	}
}
