// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Bukkit
{
	static Server server;
	public static Server getServer() { return server; }
	/**
	 * Only an exact name, ignoring case; Bukkit also matches a name's start.
	 */
	public static Player getPlayer( String name ) { return server.mapPlayers.get(name.toLowerCase()); }
	public static Collection< Player > getOnlinePlayers() { return server.mapPlayers.values(); }
	public static CommandSender getConsoleSender() { return server.console; }
	public static void broadcastMessage( String msg ) {
		for (Player p : getOnlinePlayers()) p.sendMessage(msg);
		server.console.sendMessage(msg);
	}
}//end class Bukkit
