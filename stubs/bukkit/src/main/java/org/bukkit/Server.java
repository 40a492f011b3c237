// Stand-in for the Bukkit server API: what a plugin asks of its server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {

	PluginManager getPluginManager();

	/**
	 * The online player of that name, in any case, or null.
	 */
	Player getPlayer(String name);
}
