// Stand-in for the Bukkit server API: a horse's own inventory, here its saddle slot.
package org.bukkit.inventory;

public class HorseInventory {

	private ItemStack saddle;

	public ItemStack getSaddle() {
		return saddle;
	}

	public void setSaddle(ItemStack saddle) {
		this.saddle = saddle;
	}
}
