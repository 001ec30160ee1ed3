// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
	/** Each task with the tick of its next run and its period. */
	LinkedHashMap< Runnable, long[] > mapTasks = new LinkedHashMap< Runnable, long[] >();
	long now = 0;

	public int scheduleSyncRepeatingTask( Plugin plugin, Runnable task, long delay, long period ) {
		mapTasks.put(task, new long[] { now + delay, period });
		return mapTasks.size();
	}

	/** One tick passes: each task that is due runs. */
	public void tick() {
		now++;
		mapTasks.forEach((task, t) -> { if (t[0] <= now) { task.run(); t[0] += t[1]; } });
	}
}//end class BukkitScheduler
