// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.IOException;
import java.util.HashMap;

public class PluginDescriptionFile
{
	HashMap< String, String > mapValues = new HashMap< String, String >();//top-level values of plugin.yml

	public PluginDescriptionFile() throws IOException {
		for (String line : new String(getClass().getResourceAsStream("/plugin.yml").readAllBytes()).split("\n")) {
			String[] kv = line.split(":\\s*", 2);
			// Keeps only unindented key: value lines, with no YAML quoting or nesting, unlike
			// Bukkit.
			if (!line.startsWith(" ") && kv.length == 2) mapValues.put(kv[0], kv[1].trim());
		}
	}
	public String getMain() { return mapValues.get("main"); }
	public String getVersion() { return mapValues.get("version"); }
}//end class PluginDescriptionFile
