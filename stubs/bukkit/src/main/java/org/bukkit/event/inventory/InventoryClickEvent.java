// Stand-in for the Bukkit server API: a player clicking a slot of an open inventory; cancelled, the click changes nothing.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.HorseInventory;

public class InventoryClickEvent {

	private final HorseInventory inventory;
	private final InventoryType.SlotType slotType;
	private final int slot;
	private final Player whoClicked;
	private boolean cancelled;

	public InventoryClickEvent(HorseInventory inventory, InventoryType.SlotType slotType, int slot, Player whoClicked) {
		this.inventory = inventory;
		this.slotType = slotType;
		this.slot = slot;
		this.whoClicked = whoClicked;
	}

	public HorseInventory getInventory() {
		return inventory;
	}

	public InventoryType.SlotType getSlotType() {
		return slotType;
	}

	public int getSlot() {
		return slot;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
