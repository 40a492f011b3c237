// Stand-in for the Bukkit server API: who may own a tamed animal.
package org.bukkit.entity;

public interface AnimalTamer {

	String getName();
}
