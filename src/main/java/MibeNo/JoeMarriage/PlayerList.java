package MibeNo.JoeMarriage;

import java.io.IOException;
import java.nio.file.*;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;

/**
 * The exact spelling of each player name that ever joined, one a line in PlayerNames.txt.
 */
public class PlayerList
{
	//lower-case name -> exact name
	public static ConcurrentHashMap< String, String > mapExactName = new ConcurrentHashMap< String, String >();
	
	public static void Initialize() {
		mapExactName.clear();
		try {
			for (String name : Files.readAllLines(Paths.get(JoeUtils.joeDirectory + "PlayerNames.txt"))) mapExactName.put(name.toLowerCase(), name);
		} catch (IOException e) {
			//none saved yet
		}
	}
	
	public static void AddExactPlayerName( String name ) {
		if (name.equals(mapExactName.put(name.toLowerCase(), name))) return;//known, same spelling
		try {
			Files.write(Paths.get(JoeUtils.joeDirectory + "PlayerNames.txt"), mapExactName.values());
		} catch (IOException e) {
			JoeUtils.ConsoleMsg(ChatColor.RED + "Could not save player names: " + e);
		}
	}
	
	//null when nobody of that name ever joined
	public static String GetExactPlayerName( String name ) {
		return mapExactName.get(name.toLowerCase());
	}
	
}//end class PlayerList
