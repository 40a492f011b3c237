// Stand-in for the Bukkit server API: an online player holding a set of permissions; messages to it print as "[NAME] text",
// without colour codes.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements Damageable, AnimalTamer, CommandSender {

	private final String name;
	private final Set<String> permissions;
	private boolean online = true;

	public Player(String name, Location location, Collection<String> permissions) {
		super(EntityType.PLAYER, location);
		this.name = name;
		this.permissions = new HashSet<String>(permissions);
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}
}
