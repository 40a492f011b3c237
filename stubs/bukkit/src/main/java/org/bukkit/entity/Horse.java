// Stand-in for the Bukkit server API: a horse, a new one being a saddleless brown horse without markings.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.HorseInventory;

/**
 * Bukkit's Horse is an interface the server implements, while here it is a class that the World in
 * this stub constructs directly.
 */
public class Horse extends Entity implements Damageable {

	public enum Variant {
		HORSE, DONKEY, MULE, UNDEAD_HORSE, SKELETON_HORSE
	}

	public enum Color {
		WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN
	}

	public enum Style {
		NONE, WHITE, WHITEFIELD, WHITE_DOTS, BLACK_DOTS
	}

	private final HorseInventory inventory = new HorseInventory();
	private AnimalTamer owner;
	private Variant variant = Variant.HORSE;
	private Color color = Color.BROWN;
	private Style style = Style.NONE;

	public Horse(Location location) {
		super(EntityType.HORSE, location);
	}

	public HorseInventory getInventory() {
		return inventory;
	}

	public AnimalTamer getOwner() {
		return owner;
	}

	public void setOwner(AnimalTamer owner) {
		this.owner = owner;
	}

	public Variant getVariant() {
		return variant;
	}

	public void setVariant(Variant variant) {
		this.variant = variant;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Style getStyle() {
		return style;
	}

	public void setStyle(Style style) {
		this.style = style;
	}
}
