/*
 * Dispatches the plugin's commands by command name and, for /mymount and /mount, by their single
 * argument, replying to players in coloured chat and to the console on standard output. The mount
 * actions share one path: the rider must stand in the world named under the config key
 * mount.allow.world, hold the matching permission and pass function.canMount. A horse is then
 * spawned at the rider, saddled, given the rider as owner and passenger, and the rider's name is
 * added to the static mymount.Mounting collection. /setmount and /givemount follow that path and
 * then apply a colour and style, undoing the spawn when either is refused, while /mymount setworld
 * writes the world key that all of these checks read.
 */
package LanraRo;

import main.mymount;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Handles every command of the plugin in one method. Config, description and server access all go
 * through the passed-in mymount instance.
 */
public class MountCommandExecuter implements CommandExecutor {

	/**
	 * Every config read, config save, reload, description lookup and player lookup below goes
	 * through this instance, so the executor acts only on the plugin it was built with.
	 */
	private mymount plugin;

	/**
	 * Only stores the instance; config and server are read when a command runs, not here.
	 */
	public MountCommandExecuter(mymount instance) {
		plugin = instance;
	}

	/**
	 * Matches the command name case-insensitively, then checks the argument count before any
	 * permission or world check. Returning false makes Bukkit show the command's usage text, so
	 * false is used only for a wrong argument count or an unmatched name or subcommand. Every
	 * handled outcome, refusals included, sends its own message and returns true. Example: "/mount
	 * pig" passes the length check, matches no subcommand and falls through to the final return
	 * false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// Command = MyMount
		// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
		if (cmd.getName().equalsIgnoreCase("mymount")) {
			// /mymount takes exactly one word, so "/mymount" alone or "/mymount reload now"
			// returns false before args[0] is read, which also keeps an empty array from being
			// indexed.
			if (args.length != 1) {
				return false;
			}
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			// args = Reload
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			if (args[0].equalsIgnoreCase("reload")) {
				// Players need mount.reload; the console branch below reloads without any
				// permission check.
				if (sender instanceof Player) {
					Player p = (Player) sender;
					if (p.hasPermission("mount.reload")) {
						// Reloads by calling the plugin's own disable and enable methods directly,
						// in that order, on the same instance; whether the config file is reread
						// depends on what those two methods do.
						plugin.onDisable();
						plugin.onEnable();
						p.sendMessage(ChatColor.GRAY + "[MYMOUNT]"
								+ ChatColor.GREEN + "RELOADED");
						// Also printed to standard output, so the server console sees reloads that
						// a player triggered.
						System.out.println("[MYMOUNT]RELOADED");
						return true;
					} else {
						p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"
								+ ChatColor.GOLD
								+ "You don't have Permission to Perform this Command!");
						return true;
					}
				}
				// If not Player
				else {
					// Console sender: the same disable-then-enable sequence, reported only on
					// standard output.
					plugin.onDisable();
					plugin.onEnable();
					System.out.println("[MYMOUNT]RELOADED");
					return true;
				}
			}
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			// args = Setworld
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			else if (args[0].equalsIgnoreCase("setworld")) {
				// Only a player has a current world to record, so the console gets a refusal and
				// the config is left unchanged.
				if (sender instanceof Player) {
					Player p = (Player) sender;
					// With mount.setworld, the player's current world name is lowercased and
					// written to mount.allow.world; the mount checks compare with
					// equalsIgnoreCase, so a world named "Survival", stored as "survival", still
					// matches.
					if (p.hasPermission("mount.setworld")) {
						// Create in Config a entry for allowing World
						plugin.getConfig()
								.set("mount.allow.world",
										p.getWorld().getName().toLowerCase());
						// Saved right away so the value is on disk; the key holds a single name,
						// so running this in a second world replaces the first rather than adding
						// to it.
						plugin.saveConfig();
						p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"
								+ ChatColor.GOLD + "World Sucessfully added!");
						return true;
					} else {
						p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"
								+ ChatColor.GOLD
								+ "You don't have Permission to Perform this Command!");
						return true;
					}
				}
				// Only for Players
				else {
					// Console senders have no world, so nothing is written to the config.
					System.out.println("[MYMOUNT]This Command is only for Players!");
					return true;
				}
			}
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			// args = Perm
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			else if(args[0].equalsIgnoreCase("perm")) {
				// Lists permission nodes as fixed text with no permission needed to view it; the
				// text is not derived from the hasPermission checks below, so a renamed node must
				// be changed here and in the console copy by hand.
				if (sender instanceof Player) {
					Player p = (Player) sender;
					p.sendMessage(ChatColor.DARK_AQUA+ "[MYMOUNT]" + ChatColor.GOLD + "All Permissions:" + ChatColor.AQUA + "mount.*");
					p.sendMessage(ChatColor.DARK_AQUA+ "[MYMOUNT]" + ChatColor.GOLD + "Mount Horse:" + ChatColor.AQUA + "mount.horse");
					p.sendMessage(ChatColor.DARK_AQUA+ "[MYMOUNT]" + ChatColor.GOLD + "Mount Donkey:" + ChatColor.AQUA + "mount.donkey");
					p.sendMessage(ChatColor.DARK_AQUA+ "[MYMOUNT]" + ChatColor.GOLD + "Mount Mule:" + ChatColor.AQUA + "mount.mule");
					p.sendMessage(ChatColor.DARK_AQUA+ "[MYMOUNT]" + ChatColor.GOLD + "Mount Skeleton-Horse:" + ChatColor.AQUA + "mount.skeleton");
					p.sendMessage(ChatColor.DARK_AQUA+ "[MYMOUNT]" + ChatColor.GOLD + "Mount Undead-Horse:" + ChatColor.AQUA + "mount.zombie");
					p.sendMessage(ChatColor.DARK_AQUA+ "[MYMOUNT]" + ChatColor.GOLD + "SetMount:" + ChatColor.AQUA + "mount.setmount");
					p.sendMessage(ChatColor.DARK_AQUA+ "[MYMOUNT]" + ChatColor.GOLD + "GiveMount:" + ChatColor.AQUA + "mount.givemount");
					p.sendMessage(ChatColor.DARK_AQUA+ "[MYMOUNT]" + ChatColor.GOLD + "Add Mount World:" + ChatColor.AQUA + "mount.setworld");
					p.sendMessage(ChatColor.DARK_AQUA+ "[MYMOUNT]" + ChatColor.GOLD + "MyMount Reload:" + ChatColor.AQUA + "mount.reload");
					return true;
				}
				// console output
				else {
					// Console copy of the same node list; keep both copies in step when a node
					// changes.
					System.out.println("[MYMOUNT]All Permissions: mount.*");
					System.out.println("[MYMOUNT]Mount Horse: mount.horse");
					System.out.println("[MYMOUNT]Mount Donkey: mount.donkey");
					System.out.println("[MYMOUNT]Mount Mule: mount.mule");
					System.out.println("[MYMOUNT]Mount Skeleton-Horse: mount.skeleton");
					System.out.println("[MYMOUNT]Mount Undead-Horse: mount.zombie");
					System.out.println("[MYMOUNT]SetMount: mount.setmount");
					System.out.println("[MYMOUNT]GiveMount: mount.givemount");
					System.out.println("[MYMOUNT]Add Mount World: mount.setworld");
					System.out.println("[MYMOUNT]MyMount Reload: mount.reload");
					return true;
				}
			}
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			// args = Info
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			else if (args[0].equalsIgnoreCase("info")) {
				// Reads author, version and website from the plugin description; no permission is
				// needed for either sender type.
				if (sender instanceof Player) {
					Player p = (Player) sender;
					// Shows only the first author, which needs the description to list at least
					// one; List.get(0) on an empty list throws IndexOutOfBoundsException.
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD + " Author: " + ChatColor.AQUA + plugin.getDescription().getAuthors().get(0));
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD + " Version: " + ChatColor.AQUA + plugin.getDescription().getVersion());
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD + " Website: " + ChatColor.AQUA + plugin.getDescription().getWebsite());
					return true;
				}
				// console output
				else {
					// The console line prints the whole author list through its toString rather
					// than a single name as the player line does.
					System.out.println("[MYMOUNT] Author: " + plugin.getDescription().getAuthors());
					System.out.println("[MYMOUNT] Version: " + plugin.getDescription().getVersion());
					System.out.println("[MYMOUNT] Website: " + plugin.getDescription().getWebsite());
					return true;
				}
			}
		}
		// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// Command = Mount
		// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
		else if (cmd.getName().equalsIgnoreCase("mount")) {
			// /mount also takes exactly one word, and the mount kind is chosen by that word alone,
			// so "/mount horse black" returns false for the usage text.
			if (args.length != 1) {
				return false;
			}
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			// args = Help
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			if (args[0].equalsIgnoreCase("help")) {
				// Help text only; it lists commands without checking which of them the sender may
				// run.
				if (sender instanceof Player) {
					Player p = (Player) sender;
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD + " MyMount helping:");
					p.sendMessage(ChatColor.DARK_AQUA + "<"+ ChatColor.GOLD+ "--------------------------------------" + ChatColor.DARK_AQUA + ">");
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD+ "Mount a Horse with:" + ChatColor.AQUA + " /mount horse");
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD+ "Mount a Donkey with:" + ChatColor.AQUA + " /mount donkey");
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD+ "Mount a Mule with:" + ChatColor.AQUA + " /mount mule");
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD+ "Mount a Skeleton-Horse with:" + ChatColor.AQUA + " /mount skeleton");
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD+ "Mount a Undead-Horse with:" + ChatColor.AQUA + " /mount zombie");
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD+ "Mount a Specific Horse:" + ChatColor.AQUA + " /setmount [Horse-Color] [Horse-Style]");
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD+ "Mount a Horse for another Player:" + ChatColor.AQUA + " /givemount [Player] [Horse-Color] [Horse-Style]");
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD+ "Show Horse Colors with:" + ChatColor.AQUA + " /horsecolor");
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD+ "Show Horse Styles with:" + ChatColor.AQUA + " /horsestyle");
					p.sendMessage(ChatColor.DARK_AQUA + "<"+ ChatColor.GOLD + "--------------------------------------" + ChatColor.DARK_AQUA + ">");
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD + "Add Mount World:" + ChatColor.AQUA + " /mymount setworld");
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD + "Reload MyMount Plugin with:" + ChatColor.AQUA + " /mymount reload");
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD + "Get MyMount Permissions with:" + ChatColor.AQUA + " /mymount perm");
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD + "Get MyMount info with:" + ChatColor.AQUA + " /mymount info");
					return true;
				}
				// console output
				else {
					// Console variant of the help; the capitalised "Donkey" and "Mule" still work
					// because subcommands are matched with equalsIgnoreCase.
					System.out.println("[MYMOUNT] MyMount Helping");
					System.out.println("<------------------------------------------------------>");
					System.out.println("[MYMOUNT] Mount Horse: /mount horse");
					System.out.println("[MYMOUNT] Mount Donkey: /mount Donkey");
					System.out.println("[MYMOUNT] Mount Mule: /mount Mule");
					System.out.println("[MYMOUNT] Mount Skeleton-Horse: /mount skeleton");
					System.out.println("[MYMOUNT] Mount Undead-Horse: /mount zombie");
					System.out.println("[MYMOUNT] Mount a Specific Horse: /setmount [Horse-Color] [Horse-Style]");
					System.out.println("[MYMOUNT] Mount a Horse for another Player: /givemount [Player] [Horse-Color] [Horse-Style]");
					System.out.println("[MYMOUNT] Show Horse Colors: /horsecolor");
					System.out.println("[MYMOUNT] Show Horse styles: /horsestyle");
					System.out.println("<------------------------------------------------------>");
					System.out.println("[MYMOUNT] Add Mount World: /mymount setworld");
					System.out.println("[MYMOUNT] Reload MyMount: /mymount reload");
					System.out.println("[MYMOUNT] MyMount Permissions: /mymount perm");
					System.out.println("[MYMOUNT] MyMount Info: /mymount info");
					return true;
				}
			}
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			// args = Horse
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			else if (args[0].equalsIgnoreCase("horse")) {
				// Spawning needs a location at a player, so console senders are refused with a
				// message and true.
				if (sender instanceof Player) {
					// Checks run in a fixed order: world, then permission, then function.canMount,
					// so the first failing one decides the reply. If mount.allow.world has no
					// value, getString gives null, equalsIgnoreCase(null) is false, and every
					// player gets "Not allowed in this World!" until /mymount setworld is run.
					Player p = (Player) sender;
					// check player in allowwed world?
					if (p.getWorld().getName()
							.equalsIgnoreCase(plugin.getConfig().getString("mount.allow.world"))) {
						// Check Mount Permission
						if (p.hasPermission("mount.horse")) {
							// Check player not mount
							if (function.canMount(p)) {
								// Spawned at the player's own location; the cast holds because
								// EntityType.HORSE spawns a Horse. With no setVariant call, this
								// branch keeps the default variant, which the donkey, mule,
								// skeleton and zombie branches change.
								Horse horse = (Horse) p.getWorld().spawnEntity(p.getLocation(),EntityType.HORSE);
								// set saddle to mount
								horse.getInventory().setSaddle(new ItemStack(Material.SADDLE, 1));
								// Owner is set before passenger, and the saddle set just above
								// lets the seated rider steer the horse.
								horse.setOwner(p);
								horse.setPassenger(p);
								// add player in array list
								mymount.Mounting.add(p.getName());
								// The name is recorded only on this success path; the refusal
								// branches below leave mymount.Mounting untouched.
								return true;
							}// Player already mount
							else {
								// Reached when function.canMount returns false for the player; no
								// horse is spawned.
								p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD + "You are already mount!");
								return true;
							}
						} // do not have Permission to mount
						else {
							p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD+ "You don't have Permission to Perform this Command!");
							return true;
						}
					} // not allowed in this world
					else {
						p.sendMessage(ChatColor.DARK_AQUA+"[MYMOUNT]"+ChatColor.GOLD +"Not allowed in this World!");
						return true;
					}
				}// must be player
				else{
					System.out.println("[MYMOUNT]This Command is only for Players!");
					return true;
				}
			}
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			// args = Donkey
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			else if (args[0].equalsIgnoreCase("donkey")) {
				// Same flow as the horse branch, differing only in the permission node
				// mount.donkey and the variant.
				if (sender instanceof Player) {
					Player p = (Player) sender;
					// check player in allowwed world?
					if (p.getWorld().getName()
							.equalsIgnoreCase(plugin.getConfig().getString("mount.allow.world"))) {
						// Check Mount Permission
						if (p.hasPermission("mount.donkey")) {
							// Check player not mount
							if (function.canMount(p)) {
								Horse horse = (Horse) p.getWorld().spawnEntity(p.getLocation(),EntityType.HORSE);
								// The variant is set on the freshly spawned horse before the
								// saddle and rider, the only step this branch adds over /mount
								// horse.
								horse.setVariant(Horse.Variant.DONKEY);
								// set saddle to mount
								horse.getInventory().setSaddle(new ItemStack(Material.SADDLE, 1));
								horse.setOwner(p);
								horse.setPassenger(p);
								// add player in array list
								mymount.Mounting.add(p.getName());
								return true;
							}// Player already mount
							else {
								p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD + "You are already mount!");
								return true;
							}
						} // do not have Permission to mount
						else {
							p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD+ "You don't have Permission to Perform this Command!");
							return true;
						}
					} // not allowed in this world
					else {
						p.sendMessage(ChatColor.DARK_AQUA+"[MYMOUNT]"+ChatColor.GOLD +"Not allowed in this World!");
						return true;
					}
				}// must be player
				else{
					System.out.println("[MYMOUNT]This Command is only for Players!");
					return true;
				}
			}
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			// args = Mule
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			else if (args[0].equalsIgnoreCase("mule")) {
				// Mule branch: the same world, permission and function.canMount checks in the same
				// order, with mount.mule as the node.
				if (sender instanceof Player) {
					Player p = (Player) sender;
					// check player in allowwed world?
					if (p.getWorld().getName()
							.equalsIgnoreCase(plugin.getConfig().getString("mount.allow.world"))) {
						// Check Mount Permission
						if (p.hasPermission("mount.mule")) {
							// Check player not mount
							if (function.canMount(p)) {
								Horse horse = (Horse) p.getWorld().spawnEntity(p.getLocation(),EntityType.HORSE);
								// MULE variant set on the spawned horse entity; saddle, owner,
								// passenger and record steps match /mount horse.
								horse.setVariant(Horse.Variant.MULE);
								// set saddle to mount
								horse.getInventory().setSaddle(new ItemStack(Material.SADDLE, 1));
								horse.setOwner(p);
								horse.setPassenger(p);
								// add player in array list
								mymount.Mounting.add(p.getName());
								return true;
							}// Player already mount
							else {
								p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD + "You are already mount!");
								return true;
							}
						} // do not have Permission to mount
						else {
							p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD+ "You don't have Permission to Perform this Command!");
							return true;
						}
					} // not allowed in this world
					else {
						p.sendMessage(ChatColor.DARK_AQUA+"[MYMOUNT]"+ChatColor.GOLD +"Not allowed in this World!");
						return true;
					}
				}// must be player
				else{
					System.out.println("[MYMOUNT]This Command is only for Players!");
					return true;
				}
			}
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			// args = skeletn-Horse
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			else if (args[0].equalsIgnoreCase("skeleton")) {
				// The subcommand word is "skeleton" and the node is mount.skeleton; the help and
				// perm texts list the same word and node.
				if (sender instanceof Player) {
					Player p = (Player) sender;
					// check player in allowwed world?
					if (p.getWorld().getName()
							.equalsIgnoreCase(plugin.getConfig().getString("mount.allow.world"))) {
						// Check Mount Permission
						if (p.hasPermission("mount.skeleton")) {
							// Check player not mount
							if (function.canMount(p)) {
								Horse horse = (Horse) p.getWorld().spawnEntity(p.getLocation(),	EntityType.HORSE);
								// SKELETON_HORSE variant applied to the spawned Horse before it is
								// saddled.
								horse.setVariant(Horse.Variant.SKELETON_HORSE);
								// set saddle to mount
								horse.getInventory().setSaddle(new ItemStack(Material.SADDLE, 1));
								horse.setOwner(p);
								horse.setPassenger(p);
								// add player in array list
								mymount.Mounting.add(p.getName());
								return true;
							}// Player already mount
							else {
								p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD + "You are already mount!");
								return true;
							}
						} // do not have Permission to mount
						else {
							p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD+ "You don't have Permission to Perform this Command!");
							return true;
						}
					} // not allowed in this world
					else {
						p.sendMessage(ChatColor.DARK_AQUA+"[MYMOUNT]"+ChatColor.GOLD +"Not allowed in this World!");
						return true;
					}
				}// must be player
				else{
					System.out.println("[MYMOUNT]This Command is only for Players!");
					return true;
				}
			}
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			// args = Undead-Horse
			// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
			else if (args[0].equalsIgnoreCase("zombie")) {
				// The word "zombie" selects the undead variant and the node mount.zombie.
				if (sender instanceof Player) {
					Player p = (Player) sender;
					// check player in allowwed world?
					if (p.getWorld().getName()
							.equalsIgnoreCase(plugin.getConfig().getString("mount.allow.world"))) {
						// Check Mount Permission
						if (p.hasPermission("mount.zombie")) {
							// Check player not mount
							if (function.canMount(p)) {
								Horse horse = (Horse) p.getWorld().spawnEntity(p.getLocation(),	EntityType.HORSE);
								// UNDEAD_HORSE variant applied; this and the other variant
								// branches all spawn EntityType.HORSE and change its variant
								// afterwards.
								horse.setVariant(Horse.Variant.UNDEAD_HORSE);
								// set saddle to mount
								horse.getInventory().setSaddle(new ItemStack(Material.SADDLE, 1));
								horse.setOwner(p);
								horse.setPassenger(p);
								// add player in array list
								mymount.Mounting.add(p.getName());
								return true;
							}// Player already mount
							else {
								p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD + "You are already mount!");
								return true;
							}
						} // do not have Permission to mount
						else {
							p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD+ "You don't have Permission to Perform this Command!");
							return true;
						}
					} // not allowed in this world
					else {
						p.sendMessage(ChatColor.DARK_AQUA+"[MYMOUNT]"+ChatColor.GOLD +"Not allowed in this World!");
						return true;
					}
				}// must be player
				else{
					System.out.println("[MYMOUNT]This Command is only for Players!");
					return true;
				}
			}
		}
		// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// Command = setmount
		// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
		else if (cmd.getName().equalsIgnoreCase("setmount")) {
			// Unlike /mount, the sender type is checked before the argument count, so the console
			// gets the "only for Player" message whatever arguments it passes.
			if (sender instanceof Player) {
				// Needs exactly colour then style, e.g. "/setmount black whitedots" gives
				// args[0]="black" and args[1]="whitedots"; any other count returns false for the
				// usage text.
				if (args.length != 2)
					return false;
				// Same world, permission and function.canMount checks as /mount, in the same
				// order, before anything is spawned.
				Player p = (Player) sender;
				// check player in allowwed world?
				if (p.getWorld().getName()
						.equalsIgnoreCase(plugin.getConfig().getString("mount.allow.world"))) {
					// Check Mount Permission
					if (p.hasPermission("mount.setmount")) {
						// Check player not mount
						if (function.canMount(p)) {
							// The horse is spawned, saddled and boarded, and the name is recorded,
							// before the colour and style are parsed. A bad colour or style
							// therefore removes the horse again.
							Horse horse = (Horse) p.getWorld().spawnEntity(p.getLocation(),EntityType.HORSE);
							// set saddle to mount
							horse.getInventory().setSaddle(new ItemStack(Material.SADDLE, 1));
							// Owner and passenger are set while the horse still has its default
							// look; the colour and style calls below change this same entity in
							// place.
							horse.setOwner(p);
							horse.setPassenger(p);
							// add player in array list
							mymount.Mounting.add(p.getName());
							// Set Horse Color to horse
							if (function.setHorseColor(horse, args[0])) {
								// Set Horse Style
								if (function.setHorseStyle(horse, args[1]))
									// player sucesfully mount
									return true;
								else {
									// remove player from mount array list
									p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD + "Please do: "+ ChatColor.AQUA+ " /setmount [Horse-Color "+ ChatColor.BLUE+ "(/Horsecolor)"+ ChatColor.AQUA+ "] [Horse-Type "+ ChatColor.BLUE+ "(/horsetype)"+ ChatColor.AQUA + "]");
									// On a bad style the horse is removed and the name is taken
									// out of mymount.Mounting.
									horse.remove();
									mymount.Mounting.remove(p.getName());
									return true;
								}
							} else {
								// remove player from mount array list
								p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD + "Please do: "+ ChatColor.AQUA + " /setmount [Horse-Color "+ ChatColor.BLUE + "(/Horsecolor)" + ChatColor.AQUA+ "] [Horse-Type "+ ChatColor.BLUE+ "(/horsetype)"+ ChatColor.AQUA + "]");
								// A bad colour stops before setHorseStyle is called; the horse and
								// recorded name are undone as for a bad style, and true is
								// returned so Bukkit adds no usage text after the hint.
								horse.remove();
								mymount.Mounting.remove(p.getName());
								return true;
							}
						}// player already mount
						else {
							p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD + "You are already mount!");
							return true;
						}
					} else {
						// Permission refusal; nothing has been spawned or recorded yet.
						p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD+ "You don't have Permission to Perform this Command!");
						return true;
					}
				} else {
					// World refusal; the world is checked before the permission, so a player
					// lacking mount.setmount in another world sees this message instead.
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD + "Not allowed in this World!");
					return true;
				}
			} else {
				// The console has no location to spawn at, so /setmount is player-only.
				System.out.println("[MYMOUNT]This Command is only for Player!");
				return true;
			}
		}
		// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// Command = Givemount
		// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
		else if (cmd.getName().equalsIgnoreCase("givemount")) {
			// Split by sender: a player needs mount.givemount while the console branch below has
			// no permission check; both get the replies while the horse is spawned at the target.
			if (sender instanceof Player) {
				// Player mount for Player
				if (args.length != 3) { 
					// Needs target name, colour and style, e.g. "/givemount <name> black default"
					// gives args[0] as the name, args[1]="black" and args[2]="default"; other
					// counts return false.
					return false;
				}
				Player p = (Player) sender;
				// getPlayer returns null when no online player matches, so the null test guards
				// every later use of target, with isOnline checked as well.
				Player target = plugin.getServer().getPlayer(args[0]);
				// check player is online
				if (target != null && target.isOnline()) {
					// check player in allowwed world?
					if (target.getWorld().getName().equalsIgnoreCase(plugin.getConfig().getString("mount.allow.world"))) {
						// Check Mount Permission
						if (p.hasPermission("mount.givemount")) {
							// Check player not mount
							if (function.canMount(target)) {
								// Spawned at the target's location, so the sender's own world does
								// not matter; only the target's world was checked.
								Horse horse = (Horse) target.getWorld().spawnEntity(target.getLocation(),EntityType.HORSE);
								// set saddle to mount
								horse.getInventory().setSaddle(new ItemStack(Material.SADDLE, 1));
								// The target becomes owner and rider; the sender gets no horse.
								horse.setOwner(target);
								horse.setPassenger(target);
								// add player in array list
								mymount.Mounting.add(target.getName());
								// Set Horse Color to horse
								if (function.setHorseColor(horse, args[1])) {
									// Set Horse Style
									if (function.setHorseStyle(horse,args[2])) {
										// player sucesfully mount
										p.sendMessage(ChatColor.DARK_AQUA+ "[MYMOUNT]"+ ChatColor.GOLD+ "Player sucesfully Mounted!");
										return true;
									} else {
										// remove player from mount array list
										p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD + "Please do: "+ ChatColor.AQUA+ " /givemount [Player] [Horse-Color "+ ChatColor.BLUE+ "(/Horsecolor"+ ChatColor.AQUA+ "] [Horse-Type "+ ChatColor.BLUE+ "(/horsetype)"+ ChatColor.AQUA + "]");
										// As in /setmount, a failed style removes the horse and
										// drops the target's name from mymount.Mounting.
										horse.remove();
										mymount.Mounting.remove(target.getName());
										return true;
									}
								} else {
									// remove player from mount array list
									p.sendMessage(ChatColor.DARK_AQUA+ "[MYMOUNT]"+ ChatColor.GOLD+ "Please do: "+ ChatColor.AQUA+ " /givemount [Player] [Horse-Color "+ ChatColor.BLUE+ "(/Horsecolor)"+ ChatColor.AQUA+ "] [Horse-Type "+ ChatColor.BLUE+ "(/horsetype)"+ ChatColor.AQUA + "]");
									// Bad colour: the same undo as for a bad style, keyed by the
									// target's name because that is the name that was added.
									horse.remove();
									mymount.Mounting.remove(target.getName());
									return true;
								}
							} else {
								// function.canMount was asked about the target, so this reply
								// concerns the target's state, not the sender's.
								p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD + "Player already Mounted!");
								return true;
							}
						} else {
							// Reached only after the target was found online and in the allowed
							// world; the sender's permission is the third check, not the first.
							p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD+ "You don't have Permission to Perform this Command!");
							return true;
						}
					} else {
						// The world checked is the target's; the sender may stand in any world.
						p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]"+ ChatColor.GOLD
								+ "Not allowed in the Players World!");
						return true;
					}
				} else {
					// Covers both a name with no matching player and a player who is not online.
					p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD + "This Player isn't online!");
					return true;
				}
			}
			else {
				// system Player
				if (args.length != 3) 
					return false;
				// Console path: the same target lookup and world and canMount checks without a
				// permission test, with every reply on standard output.
				Player target = plugin.getServer().getPlayer(args[0]);
				// check player is online
				if (target != null && target.isOnline()) {
					// check player in allowwed world?
					if (target.getWorld().getName().equalsIgnoreCase(
							plugin.getConfig().getString("mount.allow.world"))) {
						// Check player not mount
						if (function.canMount(target)) {
							// Same spawn, saddle, owner, passenger and record steps as the player
							// branch.
							Horse horse = (Horse) target.getWorld().spawnEntity(target.getLocation(),EntityType.HORSE);
							// set saddle to mount
							horse.getInventory().setSaddle(new ItemStack(Material.SADDLE, 1));
							horse.setOwner(target);
							horse.setPassenger(target);
							// add player in array list
							mymount.Mounting.add(target.getName());
							// Set Horse Color to horse
							if (function.setHorseColor(horse, args[1])) {
								// Set Horse Style
								if (function.setHorseStyle(horse,args[2])) {
									// player sucesfully mount
									System.out.println("[MYMOUNT]Player sucesfully Mounted!");
									// The success message goes only to the console; the target
									// gets no message from this code.
									return true;
								} else {
									// remove player from mount array list
									System.out.println("[MYMOUNT]Please do: /givemount [Player] [Horse-Color (/horsecolor)] [Horse-Style (/horsestyle)]");
									// Bad style from the console: the horse is removed and the
									// name dropped, as in the player branch.
									horse.remove();
									mymount.Mounting.remove(target.getName());
									return true;
								}
							} else {
								// remove player from mount array list
								System.out.println("[MYMOUNT]Please do: /givemount [Player] [Horse-Color (/horsecolor)] [Horse-Style (/horsestyle)]");
								// Bad colour from the console: the style argument is never
								// checked, and the same undo runs.
								horse.remove();
								mymount.Mounting.remove(target.getName());
								return true;
							}
						}
						// player already mountet
						else {
							// function.canMount(target) returned false; nothing was spawned or
							// recorded.
							System.out.println("[MYMOUNT]Player already Mounted!");
							return true;
						}
					} else {
						// The target's world differs from mount.allow.world, or the key has no
						// value.
						System.out.println("[MYMOUNT]Not allowed in Players World");
						return true;
					}
				} else {
					// No online player matched args[0].
					System.out.println("[MYMOUNT]This Player isn't online!");
					return true;
				}
			}
		}
		// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// Command = horsecolor
		// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
		else if (cmd.getName().equalsIgnoreCase("horsecolor")) {
			// Fixed list of names, shown without any permission check and ignoring extra
			// arguments; the names /setmount accepts are decided by function.setHorseColor, so
			// this text must be kept in step with it by hand.
			if (sender instanceof Player) {
				Player p = (Player) sender;
				p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD+ "Horse Colors:");
				p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD+ "Black");
				p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD+ "Darkbrown");
				p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD+ "Brown");
				p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD+ "Chestnut");
				p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD+ "Creamy");
				p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD+ "Gray");
				p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD+ "White");
				return true;
			}
			// system player(console)
			else {
				// Console copy of the colour list; change both copies together.
				System.out.println("[MYMOUNT]Horse Colors:");
				System.out.println("[MYMOUNT]Black");
				System.out.println("[MYMOUNT]Darkbrown");
				System.out.println("[MYMOUNT]Brown");
				System.out.println("[MYMOUNT]Chestnut");
				System.out.println("[MYMOUNT]Creamy");
				System.out.println("[MYMOUNT]Gray");
				System.out.println("[MYMOUNT]White");
				return true;
			}
		}
		// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// Command = horsestyle
		// /////////////////////////////////////////////////////////////////////////////////////////////////////////////
		else if (cmd.getName().equalsIgnoreCase("horsestyle")) {
			// Fixed style list, kept in step by hand with function.setHorseStyle; no permission
			// check, and extra arguments are ignored.
			if (sender instanceof Player) {
				Player p = (Player) sender;
				p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD+ "Horse Styles:");
				p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD+ "Default");
				p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD+ "Blackdots");
				p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD+ "Whitedots");
				p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD+ "Whitefield");
				p.sendMessage(ChatColor.DARK_AQUA + "[MYMOUNT]" + ChatColor.GOLD+ "White");
				return true;
			}
			// System suer(Console)
			else {
				// Console copy of the style list; change both copies together.
				System.out.println("[MYMOUNT]Horse Styles:");
				System.out.println("[MYMOUNT]Default");
				System.out.println("[MYMOUNT]Blackdots");
				System.out.println("[MYMOUNT]Whitedots");
				System.out.println("[MYMOUNT]Whitefield");
				System.out.println("[MYMOUNT]White");
				return true;
			}
		}
		// Reached when the command name matches none of the branches, or when /mymount or /mount
		// gets one argument that matches none of their subcommands; false makes Bukkit show the
		// usage text.
		return false;
	}
}
