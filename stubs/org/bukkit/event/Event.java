// Stand-in for the Bukkit API.
package org.bukkit.event;

public class Event
{
	public enum Result { DENY, DEFAULT, ALLOW }
	boolean cancelled;
	public boolean isCancelled() { return cancelled; }
	public void setCancelled( boolean cancel ) { cancelled = cancel; }
}//end class Event
