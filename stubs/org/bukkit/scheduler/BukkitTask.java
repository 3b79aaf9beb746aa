// Bukkit API stand-in; unserved.
package org.bukkit.scheduler;

public interface BukkitTask {}
