package LanraRo;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;

/**
 * Checks and horse settings shared by the mount commands of MountCommandExecuter.
 */
public class function {

	/**
	 * True when the player rides nothing, and so may be given a mount.
	 */
	public static boolean canMount(Player p) {
		return p.getVehicle() == null;
	}

	/**
	 * Sets the colour named by one of the words that /horsecolor lists, in any case. Any other
	 * word returns false and leaves the horse as it is.
	 */
	public static boolean setHorseColor(Horse horse, String color) {
		if (color.equalsIgnoreCase("Black"))
			horse.setColor(Horse.Color.BLACK);
		else if (color.equalsIgnoreCase("Darkbrown"))
			horse.setColor(Horse.Color.DARK_BROWN);
		else if (color.equalsIgnoreCase("Brown"))
			horse.setColor(Horse.Color.BROWN);
		else if (color.equalsIgnoreCase("Chestnut"))
			horse.setColor(Horse.Color.CHESTNUT);
		else if (color.equalsIgnoreCase("Creamy"))
			horse.setColor(Horse.Color.CREAMY);
		else if (color.equalsIgnoreCase("Gray"))
			horse.setColor(Horse.Color.GRAY);
		else if (color.equalsIgnoreCase("White"))
			horse.setColor(Horse.Color.WHITE);
		else
			return false;
		return true;
	}

	/**
	 * Sets the style named by one of the words that /horsestyle lists, in any case; Default is no
	 * markings. Any other word returns false and leaves the horse as it is.
	 */
	public static boolean setHorseStyle(Horse horse, String style) {
		if (style.equalsIgnoreCase("Default"))
			horse.setStyle(Horse.Style.NONE);
		else if (style.equalsIgnoreCase("Blackdots"))
			horse.setStyle(Horse.Style.BLACK_DOTS);
		else if (style.equalsIgnoreCase("Whitedots"))
			horse.setStyle(Horse.Style.WHITE_DOTS);
		else if (style.equalsIgnoreCase("Whitefield"))
			horse.setStyle(Horse.Style.WHITEFIELD);
		else if (style.equalsIgnoreCase("White"))
			horse.setStyle(Horse.Style.WHITE);
		else
			return false;
		return true;
	}
}
