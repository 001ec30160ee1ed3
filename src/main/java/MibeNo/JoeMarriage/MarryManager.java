/*
 * Keeps marriages, per-player marriage counts and the church box in static state keyed by exact
 * player name, and saves it all to one serialized file. A marriage is a single MarriageData shared
 * by both spouses, with the guests standing in the church recorded when it is made; divorce
 * removes both entries and counts it for each. Lookups by typed name go through PlayerList first
 * to get the stored spelling. Loading and saving must handle the four objects in the same order.
 */
package MibeNo.JoeMarriage;

import java.io.*;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Marriages, stats and the church, by exact player name.
 */
public class MarryManager
{
	/**
	 * Both corners must be set before IsInChurch can return true, and the box's world is taken
	 * from the first corner only.
	 */
	public static SerializableLocation churchLoc1 = null;
	public static SerializableLocation churchLoc2 = null;
	//proposer -> proposed to
	public static ConcurrentHashMap< String, String > marryPropose = new ConcurrentHashMap< String, String >();
	//both spouses share one MarriageData
	public static ConcurrentHashMap< String, MarriageData > mapMarriages = new ConcurrentHashMap< String, MarriageData >();
	/**
	 * Counts that outlive a divorce; an entry is created on a player's first marriage.
	 */
	public static ConcurrentHashMap< String, MarriageStats > mapStats = new ConcurrentHashMap< String, MarriageStats >();
	
	public static String GetSpouse( String pName ) {
		MarriageData md = mapMarriages.get(pName);
		if (md == null) return null;
		// Both spouses' keys point to the same record, so the name that does not match is the
		// spouse.
		return md.Person1.equals(pName) ? md.Person2 : md.Person1;
	}
	
	//---In the box of the two corners, corners included---
	public static boolean IsInChurch( Location loc ) {
		if (churchLoc1 == null || churchLoc2 == null || !loc.getWorld().getName().equals(churchLoc1.world)) return false;
		// Between orders each pair of corner values, so corners may be chosen in any order: with x
		// corners 5 and -5, x = 5 is inside and x = 6 is not.
		return Between(loc.getBlockX(), churchLoc1.x, churchLoc2.x) && Between(loc.getBlockY(), churchLoc1.y, churchLoc2.y)
			&& Between(loc.getBlockZ(), churchLoc1.z, churchLoc2.z);
	}
	
	static boolean Between( int v, int a, int b ) {
		return v >= Math.min(a, b) && v <= Math.max(a, b);
	}
	
	//---Everyone else online in church is a guest---
	public static void HandleMarriage( String p1, String p2 ) {
		MarriageData md = new MarriageData();
		md.Person1 = p1;
		md.Person2 = p2;
		md.msDateMarried = System.currentTimeMillis();
		md.Attendees = new ArrayList< String >();
		// Guests are taken at this moment only; anyone entering the church afterwards is not
		// added.
		for (Player guest : Bukkit.getOnlinePlayers()) {
			String gName = guest.getName();
			if (!gName.equals(p1) && !gName.equals(p2) && IsInChurch(guest.getLocation())) md.Attendees.add(gName);
		}
		for (String pName : new String[] { p1, p2 }) {
			mapMarriages.put(pName, md);
			MarriageStats ms = mapStats.computeIfAbsent(pName, k -> new MarriageStats());
			// The post-increment compares the old count, so the first-marriage date is set only on
			// a player's first marriage and kept through later ones.
			if (ms.TimesMarried++ == 0) ms.FirstMarriageDate = md.msDateMarried;
		}
		Bukkit.broadcastMessage(JoeUtils.RainbowString(p1 + " and " + p2 + " are now married!", "b"));
	}
	
	public static void HandleDivorce( Player p, String name ) {
		String spouse = GetSpouse(p.getName());
		// The name check ignores case, so "/divorce BOB" matches Bob, while the broadcast uses the
		// stored spelling.
		if (spouse == null || !spouse.equalsIgnoreCase(name)) {
			p.sendMessage(ChatColor.RED + "You are not married to " + ChatColor.YELLOW + name);
			return;
		}
		for (String pName : new String[] { p.getName(), spouse }) {
			mapMarriages.remove(pName);
			// Relies on HandleMarriage having created a stats entry for both spouses.
			mapStats.get(pName).TimesDivorced++;
		}
		Bukkit.broadcastMessage(ChatColor.YELLOW + p.getName() + ChatColor.RED + " and " + ChatColor.YELLOW + spouse + ChatColor.RED + " are now divorced.");
	}
	
	public static void ShowMarriageInfo( Player p, String name ) {
		// Turns any capitalisation into the stored spelling, because the maps are keyed by exact
		// name.
		String pName = PlayerList.GetExactPlayerName(name);
		if (pName == null) {
			p.sendMessage(ChatColor.RED + "No player has ever joined named: " + ChatColor.YELLOW + name);
			return;
		}
		p.sendMessage(JoeUtils.RainbowString("====== " + pName + " ======", "b"));
		MarriageData md = mapMarriages.get(pName);
		if (md == null) {
			p.sendMessage(ChatColor.YELLOW + pName + ChatColor.GREEN + " is single.");
		} else {
			p.sendMessage(ChatColor.GOLD + "Spouse: " + ChatColor.YELLOW + GetSpouse(pName));
			p.sendMessage(ChatColor.GOLD + "Married: " + ChatColor.WHITE + String.format("%tF %<tR", md.msDateMarried));
			p.sendMessage(ChatColor.GOLD + "Guests: " + ChatColor.WHITE + (md.Attendees.isEmpty() ? "none" : String.join(", ", md.Attendees)));
		}
		// A player with no entry gets a new MarriageStats that is not put into the map.
		MarriageStats ms = mapStats.getOrDefault(pName, new MarriageStats());
		p.sendMessage(ChatColor.GOLD + "Times married: " + ms.TimesMarried + ", divorced: " + ms.TimesDivorced);
		if (ms.TimesMarried > 0) p.sendMessage(ChatColor.GOLD + "First marriage: " + ChatColor.WHITE + String.format("%tF %<tR", ms.FirstMarriageDate));
	}
	
	//------------------------------------------------------------
	//                Load and Save Marriage Data
	//------------------------------------------------------------
	@SuppressWarnings( "unchecked" )
	public static void LoadMarriageData() {
		// Clearing first means a missing file leaves empty state rather than data from before.
		mapMarriages.clear();
		mapStats.clear();
		churchLoc1 = churchLoc2 = null;
		File f = new File(JoeUtils.joeDirectory + "MarriageData.dat");
		if (!f.exists()) return;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
			// Reads must follow SaveMarriageData's write order: marriages, stats, then both
			// corners. The maps are replaced by the objects read, so references taken before a
			// load still point at the old maps.
			mapMarriages = (ConcurrentHashMap< String, MarriageData >) in.readObject();
			mapStats = (ConcurrentHashMap< String, MarriageStats >) in.readObject();
			churchLoc1 = (SerializableLocation) in.readObject();
			churchLoc2 = (SerializableLocation) in.readObject();
		} catch (Exception e) {
			JoeUtils.ConsoleMsg(ChatColor.RED + "Could not load marriage data: " + e);
		}
	}
	
	public static void SaveMarriageData() {
		// The whole file is overwritten each time; if the directory does not exist, opening fails
		// and the error is only logged.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(JoeUtils.joeDirectory + "MarriageData.dat"))) {
			out.writeObject(mapMarriages);
			out.writeObject(mapStats);
			out.writeObject(churchLoc1);
			out.writeObject(churchLoc2);
		} catch (IOException e) {
			JoeUtils.ConsoleMsg(ChatColor.RED + "Could not save marriage data: " + e);
		}
	}
	
}//end class MarryManager
