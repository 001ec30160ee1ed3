package MibeNo.JoeMarriage;

import java.io.Serializable;

import org.bukkit.Location;

//A block location that is saved with the marriage data.
public class SerializableLocation implements Serializable
{
	public String world;
	public int x, y, z;
	
	public SerializableLocation( Location loc ) {
		world = loc.getWorld().getName();
		x = loc.getBlockX();
		y = loc.getBlockY();
		z = loc.getBlockZ();
	}
}//end class SerializableLocation
