// Stand-in for the Bukkit server API: a world, holding the entities spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;

public class World {

	private final String name;
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Entity> getEntities() {
		return entities;
	}

	/**
	 * Puts a new entity at the location. Horses are the only entities this stand-in spawns.
	 */
	public Entity spawnEntity(Location location, EntityType type) {
		if (type != EntityType.HORSE) {
			throw new IllegalArgumentException("This stand-in spawns horses only, not " + type);
		}
		Horse horse = new Horse(location);
		entities.add(horse);
		return horse;
	}
}
