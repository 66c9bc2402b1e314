// Stand-in for the Bukkit API: handlers of a lower priority run first.
package org.bukkit.event;

public enum EventPriority {
    NORMAL, HIGHEST
}
