// Stand-in for a Minecraft server: loads the plug-in that plugin.yml names and runs console lines.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
	PluginManager pluginManager = new PluginManager();
	BukkitScheduler scheduler = new BukkitScheduler();
	CommandSender console = new CommandSender("CONSOLE", true);
	LinkedHashMap< String, Player > mapPlayers = new LinkedHashMap< String, Player >();//by lower-case name
	JavaPlugin plugin;

	public Server() throws Exception {
		Bukkit.server = this;
		PluginDescriptionFile desc = new PluginDescriptionFile();
		plugin = (JavaPlugin) Class.forName(desc.getMain()).getConstructor().newInstance();
		plugin.description = desc;
		System.out.println("Enabling " + desc.getMain() + " v" + desc.getVersion());
		plugin.onEnable();
	}
	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }

	/** Runs one console line (see README); false once stopped. */
	public boolean run( String line ) throws Exception {
		if (line.isBlank()) return true;
		String[] w = line.trim().split(" +", 2);
		String rest = w.length > 1 ? w[1] : "";
		String[] a = rest.split(" +");
		Player p = Bukkit.getPlayer(w[0]);
		if (w[0].equals("stop")) {
			plugin.onDisable();
			return false;
		}
		if (w[0].equals("tick")) for (long i = Long.parseLong(rest); i > 0; i--) scheduler.tick();
		else if (w[0].equals("join")) {
			mapPlayers.put(a[0].toLowerCase(), p = new Player(a[0], rest.endsWith(" op")));
			pluginManager.callEvent(new PlayerJoinEvent(p));
		}
		else if (w[0].startsWith("/")) command(console, line.trim());
		else if (p == null) System.out.println("Unknown line or player: " + line);
		else if (rest.startsWith("/")) command(p, rest);
		else if (a[0].equals("say")) {
			pluginManager.callEvent(new AsyncPlayerChatEvent(p));
			// Every player gets the display-name line whatever the handlers did, unlike Bukkit,
			// which applies the event's format and recipients and honours cancellation.
			for (Player to : mapPlayers.values()) to.sendMessage("<" + p.getDisplayName() + "> " + rest.substring(4));
		}
		else if (a[0].equals("hold")) p.itemInHand = new ItemStack(Material.valueOf(a[1].toUpperCase()));
		else {
			Location loc = new Location(new World("world"), Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
			if (a[0].equals("tp")) p.location = loc;
			else pluginManager.callEvent(new PlayerInteractEvent(p, Action.valueOf(a[0].toUpperCase() + "_CLICK_BLOCK"), new Block(loc)));
		}
		return true;
	}

	void command( CommandSender cs, String text ) {
		String[] w = text.substring(1).split(" +");
		// Any slash line reaches the one plug-in and the result is ignored, while Bukkit passes
		// only commands declared in plugin.yml and shows their usage on false.
		plugin.onCommand(cs, new Command(w[0].toLowerCase()), w[0], Arrays.copyOfRange(w, 1, w.length));
	}

	public static void main( String[] args ) throws Exception {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		boolean running = true;
		while (running && in.hasNextLine()) {
			String line = in.nextLine();
			System.out.println("> " + line);
			try { running = server.run(line); }
			catch (Exception e) { System.out.println("Could not run: " + line + " (" + e + ")"); }
		}
		if (running) server.run("stop");
	}
}//end class Server
