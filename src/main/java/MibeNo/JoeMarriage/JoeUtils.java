/*
 * Shared helpers for the marriage plug-in: console output, location text, rainbow-coloured strings
 * and a per-player cooldown held in a static map keyed by name and action. The data directory path
 * kept here is read by the other classes when they build their file paths.
 */
package MibeNo.JoeMarriage;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class JoeUtils
{
	public static ChatColor PluginColor = ChatColor.LIGHT_PURPLE;
	/**
	 * Ends with a slash because callers append file names straight onto it.
	 */
	public static String joeDirectory = "plugins/JoeMarriage/";
	//"name.action" -> ms when last done
	public static ConcurrentHashMap< String, Long > mapLastAction = new ConcurrentHashMap< String, Long >();
	
	public static void EnsureDirectory( String dir ) {
		new File(dir).mkdirs();
	}
	
	public static void ConsoleMsg( String msg ) {
		Bukkit.getConsoleSender().sendMessage(msg);
	}
	
	public static String LocString( Location loc ) {
		return loc.getWorld().getName() + " " + loc.getBlockX() + ", " + loc.getBlockY() + ", " + loc.getBlockZ();
	}
	
	//---Each character in the next colour; style "b" is bold---
	public static String RainbowString( String text, String style ) {
		ChatColor[] rainbow = { ChatColor.RED, ChatColor.GOLD, ChatColor.YELLOW, ChatColor.GREEN, ChatColor.AQUA, ChatColor.BLUE, ChatColor.LIGHT_PURPLE };
		String res = "";
		for (int i = 0; i < text.length(); i++) {
			// The colours cycle every seven characters, so for "Hi!" the codes are red, gold, then
			// yellow, and the eighth character is red again.
			res += rainbow[i % rainbow.length];
			if (style.contains("b")) res += ChatColor.BOLD;
			res += text.charAt(i);
		}
		return res;
	}
	
	//---True, and the player is told to wait, when done less than seconds ago---
	public static boolean TooSoon( Player p, String action, int seconds ) {
		String key = p.getName() + "." + action;
		long now = System.currentTimeMillis();
		Long last = mapLastAction.get(key);
		if (last != null && now - last < seconds * 1000L) {
			// Only the elapsed part is rounded down: after 1500 ms of a 60-second wait, 60 - 1 =
			// 59 seconds is shown.
			p.sendMessage(ChatColor.RED + "Wait " + (seconds - (now - last) / 1000) + " seconds before you " + action.toLowerCase() + " again.");
			return true;
		}
		// Only an allowed attempt restarts the wait; refused attempts leave the earlier time in
		// place.
		mapLastAction.put(key, now);
		return false;
	}
	
}//end class JoeUtils
