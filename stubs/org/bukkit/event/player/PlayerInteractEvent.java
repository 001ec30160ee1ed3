// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Event
{
	Player player;
	Action action;
	Block block;
	/**
	 * Kept apart from the cancel flag, whereas Bukkit's cancelling denies both uses.
	 */
	public Event.Result useItemInHand, useInteractedBlock;
	public PlayerInteractEvent( Player player, Action action, Block block ) { this.player = player; this.action = action; this.block = block; }
	public Player getPlayer() { return player; }
	public Action getAction() { return action; }
	public Block getClickedBlock() { return block; }
	public void setUseItemInHand( Event.Result res ) { useItemInHand = res; }
	public void setUseInteractedBlock( Event.Result res ) { useInteractedBlock = res; }
}//end class PlayerInteractEvent
