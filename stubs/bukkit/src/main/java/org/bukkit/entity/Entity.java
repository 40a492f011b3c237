// Stand-in for the Bukkit server API: a thing in a world, which may carry a passenger or ride a vehicle.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	private final EntityType type;
	private final Location location;
	private Entity passenger;
	private Entity vehicle;
	private double health = 20;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Entity getPassenger() {
		return passenger;
	}

	public Entity getVehicle() {
		return vehicle;
	}

	/**
	 * Seats the passenger, unseating the one before; null only unseats.
	 */
	public void setPassenger(Entity passenger) {
		if (this.passenger != null) {
			this.passenger.vehicle = null;
		}
		this.passenger = passenger;
		if (passenger != null) {
			passenger.vehicle = this;
		}
	}

	/**
	 * Takes the entity out of its world and unseats its rider, with no event.
	 */
	public void remove() {
		getWorld().getEntities().remove(this);
		setPassenger(null);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}
}
