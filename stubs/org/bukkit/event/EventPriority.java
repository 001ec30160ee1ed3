// Stand-in for the Bukkit API.
package org.bukkit.event;

/** Handlers run in this order, lowest first. */
public enum EventPriority { LOW, NORMAL, HIGHEST }
