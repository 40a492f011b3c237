// Stand-in for the Bukkit server API: the chat colours the plugin uses; the text of each is its colour code.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLUE('9'), DARK_AQUA('3'), GOLD('6'), GRAY('7'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
