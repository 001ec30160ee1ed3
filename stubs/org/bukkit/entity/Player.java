// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender
{
	/**
	 * Every player starts here, unlike a server's saved or spawn position.
	 */
	public Location location = new Location(new World("world"), 0, 64, 0);
	public ItemStack itemInHand = new ItemStack(Material.AIR);
	String displayName;
	public Player( String name, boolean op ) { super(name, op); displayName = name; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName( String name ) { displayName = name; }
	public Location getLocation() { return location; }
	public ItemStack getItemInHand() { return itemInHand; }
	public boolean isOnline() { return Bukkit.getPlayer(getName()) == this; }
}//end class Player
