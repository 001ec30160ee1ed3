// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class CommandSender
{
	String name;
	boolean op;
	public ArrayList< String > sent = new ArrayList< String >();//colours stripped, for tests
	public CommandSender( String name, boolean op ) { this.name = name; this.op = op; }
	public String getName() { return name; }
	public boolean hasPermission( String perm ) { return op; }
	public void sendMessage( String msg ) {
		// Colour codes are dropped here; Bukkit does not strip them.
		msg = msg.replaceAll("\u00a7.", "");
		sent.add(msg);
		System.out.println((this instanceof Player ? "[to " + name + "] " : "") + msg);
	}
}//end class CommandSender
