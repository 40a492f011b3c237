// Stand-in for the Bukkit server API: what answers a command.
package org.bukkit.command;

public interface CommandExecutor {

	/**
	 * Returns false to have the server show the command's usage to the sender.
	 */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
