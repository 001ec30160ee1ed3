/*
 * Lets a marriage admin define the church by clicking two corner blocks with a melon, puts a red
 * heart before married players' chat names, and records each joining player's name. The three
 * static maps are keyed by player name and shared with the selectChurch command, which toggles the
 * selecting flag. While the flag is set, a left click stores corner one and a right click stores
 * corner two, in either order. The click that supplies the second corner passes both to
 * MarryManager and ends selection.
 */
package MibeNo.JoeMarriage;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoeListener implements Listener
{
	/**
	 * Selecting state for each player name; the command flips it and a completed selection resets
	 * it to false.
	 */
	public static ConcurrentHashMap< String, Boolean > mapSelectingChurch = new ConcurrentHashMap< String, Boolean >();
	/**
	 * Corners wait in these two maps until both exist, and are removed once the selection
	 * completes.
	 */
	public static ConcurrentHashMap< String, SerializableLocation > mapLocChurch1 = new ConcurrentHashMap< String, SerializableLocation >();
	public static ConcurrentHashMap< String, SerializableLocation > mapLocChurch2 = new ConcurrentHashMap< String, SerializableLocation >();
	
	public static boolean IsPlayerSelectingChurch( String pName ) {
		Boolean res = mapSelectingChurch.get( pName );
		// A name that was never toggled has no entry and counts as not selecting.
		if (res == null) return false;
		return res;
	}
	
	@EventHandler( priority = EventPriority.LOW )
	public void onPlayerInteract( PlayerInteractEvent e )
	{
		Block block = e.getClickedBlock();
		if (block == null) return;
		Player p = e.getPlayer();
		if (p == null) return;
		
		if (!JoeMarriage.IsMarriageAdmin(p)) return;
		
		if (!IsPlayerSelectingChurch(p.getName())) return;
		
		Location loc = block.getLocation();
		Material itemInHand = p.getItemInHand().getType();

		Action act = e.getAction();
		if (itemInHand == Material.MELON)
		{
			//If left click melon, then set loc1
			if (act == Action.LEFT_CLICK_BLOCK)
			{
				// A repeated left click before completion replaces the stored first corner.
				mapLocChurch1.put( p.getName(), new SerializableLocation(loc) );
				p.sendMessage(ChatColor.AQUA + "Church Location, 1st Corner Set: " + ChatColor.WHITE + JoeUtils.LocString(loc));
				PossibleCompleteChurchSelection( p );
			}
			//If right click melon, then set loc2
			if (act == Action.RIGHT_CLICK_BLOCK)
			{
				mapLocChurch2.put( p.getName(), new SerializableLocation(loc) );
				p.sendMessage(ChatColor.AQUA + "Church Location, 2nd Corner Set: " + ChatColor.WHITE + JoeUtils.LocString(loc));
				PossibleCompleteChurchSelection( p );
			}
			
			// Cancelling stops the melon and the clicked block from acting, so a left click does
			// not break the corner block.
			e.setCancelled(true);
			e.setUseItemInHand(Event.Result.DENY);
			e.setUseInteractedBlock(Event.Result.DENY);
			return;
		}//end if in hand melon
		
	}
	
	
	
	@EventHandler( priority = EventPriority.HIGHEST )
	public void onPlayerChat( AsyncPlayerChatEvent event )
	{
		Player p = event.getPlayer();
		// Unmarried players return here and keep their display name unchanged.
		String spouse = MarryManager.GetSpouse( p.getName() );
		if (spouse == null) return;
		
		String heart = ChatColor.RED+"\u2764 ";
		//Only add the heart once, the display name persists between messages
		if (p.getDisplayName().startsWith( heart )) return;
		p.setDisplayName( heart + p.getDisplayName() );
	}
	
	
	// ###########################################
	// ###########################################
	//                 onPlayerJoin
	// ###########################################
	// ###########################################
	@EventHandler( priority = EventPriority.LOW, ignoreCancelled = true )
	public void PlayerJoin( PlayerJoinEvent e )
	{
		Player p = e.getPlayer();
		// Each join passes the player's current name to PlayerList.
		PlayerList.AddExactPlayerName(p.getName());
	}
	
	
	//------------------------------------------------------------
	//                 PossibleCompleteChurchSelection
	// Chech the conditions for completeing church selection and
	// then try to perform the final selection.
	//------------------------------------------------------------
	public void PossibleCompleteChurchSelection( Player p ) {
		String pName = p.getName();
		SerializableLocation loc1 = mapLocChurch1.get( pName );
		// Both corners must be stored; for example, a right click made first stores corner two and
		// returns here, and the later left click completes the selection.
		if (loc1 == null) return;
		SerializableLocation loc2 = mapLocChurch2.get( pName );
		if (loc2 == null) return;
		
		//We're good
		MarryManager.churchLoc1 = loc1;
		MarryManager.churchLoc2 = loc2;
		mapLocChurch1.remove(pName);
		mapLocChurch2.remove(pName);
		// Setting false makes later melon clicks be ignored until the command toggles selection on
		// again.
		mapSelectingChurch.put(pName,false);
		p.sendMessage( ChatColor.GREEN + "The Church is now defined!" );
	}//end PossibleCompleteChurchSelection()
	
	
}//end class JoeListener
