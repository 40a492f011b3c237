// Stand-in for the Bukkit server API: the kinds of entity the plugin tells apart.
package org.bukkit.entity;

public enum EntityType {
	HORSE, PLAYER
}
