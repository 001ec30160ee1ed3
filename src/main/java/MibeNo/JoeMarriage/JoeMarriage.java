package MibeNo.JoeMarriage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. Handles /marry and /divorce; the listener does church selection and chat.
 */
public class JoeMarriage extends JavaPlugin
{

	public static Plugin ThisPlugin = null;
	public static String version;	
	
	public static String PermAdmin = "joemarriage.admin";
	
	public void onEnable()
	{
		ThisPlugin = this;
		
		JoeUtils.ConsoleMsg(JoeUtils.PluginColor+"==============================================================");
		
		//---ensure directories---
		JoeUtils.EnsureDirectory(JoeUtils.joeDirectory);
		//------------------------

		
		//Preparing plugin data:
		version = this.getDescription().getVersion();

		// Player names and marriage data are loaded before the listener is registered, so events
		// never run against unloaded data.
		PlayerList.Initialize();
		MarryManager.LoadMarriageData();
		
		//Setup Events
		getServer().getPluginManager().registerEvents( new JoeListener(), this );
		
				
		//Setup Pulse Timer, second * ticks.  20 ticks = 1 second.
		// 200 ticks is 10 seconds at 20 ticks per second. The period 20*60 = 1200 ticks, which is
		// one minute.
		final int gracePeriod = 200;//wait a few seconds before starting.
		getServer().getScheduler().scheduleSyncRepeatingTask( this, new Pulse1Minute(), gracePeriod, 20*60);//minute pulse
		
		JoeUtils.ConsoleMsg(JoeUtils.PluginColor+"==============================================================");
		System.out.println(" ");
	}//end onEnable()
	

	//------------------------------------------------------------
	//                         onDisable
	//------------------------------------------------------------
	public void onDisable()
	{
		//Save Data
		MarryManager.SaveMarriageData();
		
		JoeUtils.ConsoleMsg(ChatColor.GREEN+"Finished Disable!");
	}//end onDisable()
	
	
	
	//------------------------------------------------------------
	//                       SendUsage
	//------------------------------------------------------------
	public void SendUsage( CommandSender cs ) {
		cs.sendMessage( JoeUtils.RainbowString("============ Marriage ============","b") );
		cs.sendMessage( ChatColor.GOLD+"/marry "+ChatColor.YELLOW+"PlayerName"   );
		cs.sendMessage( ChatColor.GOLD+"/marry info "+ChatColor.YELLOW+"PlayerName"   );
		cs.sendMessage( ChatColor.GOLD+"/divorce "+ChatColor.YELLOW+"PlayerName"   );
		if (IsMarriageAdmin(cs)) {
			cs.sendMessage(ChatColor.LIGHT_PURPLE+"[Admin] "+ChatColor.GOLD+"/marry SelectChurch "+ChatColor.GRAY+"- Configure church location");
		}
		//Show marriage status
		String spouseName = MarryManager.GetSpouse( cs.getName() );
		if (spouseName != null) {
			cs.sendMessage(ChatColor.GREEN + "You are married to " + ChatColor.YELLOW + spouseName);
		} else {
			cs.sendMessage(ChatColor.GREEN + "You are single and ready to mingle!");
		}
	}
	
	
	//------------------------------------------------------------
	//                     IsMarriageAdmin
	//------------------------------------------------------------
	public static boolean IsMarriageAdmin( CommandSender cs ) {
		return cs.hasPermission(PermAdmin);
	}
	
	
	//------------------------------------------------------------
	// 								onCommand
		//------------------------------------------------------------
	public boolean onCommand( CommandSender cs, Command cmd, String label, String[] args )
	{
		final String cmdName = cmd.getName();

		// Returning false for other commands lets Bukkit show that command's usage.
		if (!cmdName.equalsIgnoreCase("marry") && !cmdName.equalsIgnoreCase("divorce")) return false;
		
		//---only players---
		if (!(cs instanceof Player))
		{
			cs.sendMessage( ChatColor.RED + "Console can't use marriage commands!" );
			return true;
		}

		//If there was no arguments, show instructions
		Player p = (Player) cs;
		if (args.length <= 0) {
			SendUsage(cs);
			return true;
		}

		
		//---SelectChurch---
		// Select corners of the Church
		if ( args.length == 1 && cmdName.equalsIgnoreCase("marry") && args[0].equalsIgnoreCase("selectChurch")) {
			//Check permission
			if (!IsMarriageAdmin(cs)) {
				cs.sendMessage(ChatColor.RED + "This requires permission: " + ChatColor.WHITE + PermAdmin);
				return true;
			}
			// Toggles the mode. With no entry the value counts as off, so the first use turns
			// selection on.
			Boolean res = JoeListener.mapSelectingChurch.get( cs.getName() );
			if (res == null) res = false;
			
			// What's the state?
			res = !res;//<-- Invert the result
			
			JoeListener.mapSelectingChurch.put( cs.getName(), res );
			
			// Give feedback
			if (res) {
				cs.sendMessage(ChatColor.GREEN + "Use a MELON to select corners of the Church.");
			} else {
				cs.sendMessage(ChatColor.RED + "You stop selecting the Church.");
			}
			return true;
		}//end if marry SelectChurch
		
		
		//---info---
		
		//Show personal marriage data
		if ( args.length == 1 && cmdName.equalsIgnoreCase("marry") && args[0].equalsIgnoreCase("info") ) {
			MarryManager.ShowMarriageInfo(p, p.getName());
			return true;
		}
		//Show another players marriage data
		if ( args.length == 2 && cmdName.equalsIgnoreCase("marry") && args[0].equalsIgnoreCase("info") ) {
			MarryManager.ShowMarriageInfo(p,args[1]);
			return true;
		}
		
				
		//---Marry Player---
		if ( args.length == 1 && cmdName.equalsIgnoreCase("marry") ) {
			//------ You are already married? ------
			String spouseName = MarryManager.GetSpouse( p.getName() );
			if ( spouseName != null ) {
				//He's already married
				cs.sendMessage(ChatColor.RED + "You are already married! "+ChatColor.AQUA+"Spouse: "+ChatColor.YELLOW+spouseName);
				return true;
			}
			//------ Is matching player online?-----
			String tgtName = args[0];
			Player pTgt = Bukkit.getPlayer(tgtName);
			if ( pTgt != null && pTgt.isOnline() ) {
				//------ Is partner married?------
				tgtName = pTgt.getName();
				spouseName = MarryManager.GetSpouse(tgtName);
				if (spouseName != null) {
					cs.sendMessage(ChatColor.YELLOW + tgtName + ChatColor.RED + " is already married to " + ChatColor.YELLOW + spouseName);
					return true;
				}
				//-------- Never marry oneself -------
				if (tgtName.equalsIgnoreCase(p.getName())) {
					cs.sendMessage(ChatColor.RED + "You can't marry yourself!");
					return true;
				}
								
				//---- Both partners in church?
				if (MarryManager.IsInChurch( p.getLocation() )==false) {
					cs.sendMessage(ChatColor.RED + "You must be in church to marry! " + ChatColor.GOLD + "/warp church");
					return false;
				}
				if (MarryManager.IsInChurch( pTgt.getLocation() )==false) {
					cs.sendMessage(ChatColor.RED + "Your partner must also be in church! " + ChatColor.GOLD + "/warp church");
					return false;
				}
				
				// Ensure ceremony is nearby each other
				if ( pTgt.getLocation().distance( p.getLocation() ) >= 3) {
					cs.sendMessage(ChatColor.RED + "This is a wedding, stand closer together first!");
					return false;
				}
				
				//---- Anti-Spam
				if (JoeUtils.TooSoon(p, "Marry", 60)) return true;
				
				//------- Propose or accept proposal? ---------------------------
				//Check if the second player said YES.
				String tgtProposedTo = MarryManager.marryPropose.get(tgtName);
				if (tgtProposedTo != null && tgtProposedTo.equalsIgnoreCase(p.getName()) ) {
					//: Marriage !!!
					MarryManager.HandleMarriage( p.getName(), tgtName );// Wahoo!!
					//Clear marriage proposals if it worked
					MarryManager.marryPropose.remove( p.getName() );
					MarryManager.marryPropose.remove( tgtName );
					return true;
				}
				//-------- Handle Proposal ---------------
				MarryManager.marryPropose.put(p.getName(), tgtName);
				//Notify
				pTgt.sendMessage(ChatColor.YELLOW+p.getName()+ChatColor.GREEN+" proposes marriage to you!");
				p.sendMessage(ChatColor.GREEN + "You propose marriage to " + ChatColor.YELLOW + tgtName );
				// --- That's the end of marry player
				return true;
			}
			//failed
			cs.sendMessage(ChatColor.RED + "No player online named: " + ChatColor.YELLOW + args[0]);
			return false;
		}//end (args==1 and Marry)
		
		
		// Divorce takes exactly one name. Other argument counts fall through to usage.
		if ( args.length == 1 && cmdName.equalsIgnoreCase("divorce") ) {
			MarryManager.HandleDivorce( p, args[0] );
			return true;
		}
		
		//if we got here, show the usage
		SendUsage(cs);
		return true;
		
	}//end onCommand
	
}//end class JoeMarriage
