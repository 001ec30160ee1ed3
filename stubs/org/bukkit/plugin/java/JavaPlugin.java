// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Built with a plain constructor here; Bukkit's refuses classes outside its plug-in loader.
 */
public class JavaPlugin implements Plugin
{
	public PluginDescriptionFile description;
	public Server getServer() { return Bukkit.getServer(); }
	public PluginDescriptionFile getDescription() { return description; }
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand( CommandSender cs, Command cmd, String label, String[] args ) { return false; }
}//end class JavaPlugin
