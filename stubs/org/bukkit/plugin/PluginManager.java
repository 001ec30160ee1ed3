// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager
{
	record Handler( Listener listener, Method method, EventHandler info ) {}
	ArrayList< Handler > handlers = new ArrayList< Handler >();

	public void registerEvents( Listener listener, Plugin plugin ) {
		for (Method m : listener.getClass().getMethods()) {
			EventHandler info = m.getAnnotation(EventHandler.class);
			if (info != null) handlers.add(new Handler(listener, m, info));
		}
		handlers.sort(Comparator.comparing(h -> h.info().priority()));
	}

	/** Hands the event to each handler that takes it, in priority order. */
	public void callEvent( Event e ) throws Exception {
		for (Handler h : handlers) {
			if (!h.method().getParameterTypes()[0].isInstance(e)) continue;
			if (h.info().ignoreCancelled() && e.isCancelled()) continue;
			h.method().invoke(h.listener(), e);
		}
	}
}//end class PluginManager
