// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor
{
	RED('c'), GOLD('6'), YELLOW('e'), GREEN('a'), AQUA('b'), BLUE('9'), LIGHT_PURPLE('d'), GRAY('7'), WHITE('f'), BOLD('l');
	final char code;
	ChatColor( char code ) { this.code = code; }
	public String toString() { return "\u00a7" + code; }
}//end class ChatColor
