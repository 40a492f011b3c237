// Stand-in for the Bukkit server API: the kinds of inventory slot.
package org.bukkit.event.inventory;

public class InventoryType {

	public enum SlotType {
		CONTAINER, QUICKBAR
	}
}
