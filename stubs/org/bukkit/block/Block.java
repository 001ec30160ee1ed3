// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;

public class Block
{
	Location loc;
	public Block( Location loc ) { this.loc = loc; }
	public Location getLocation() { return loc; }
}//end class Block
