// Bukkit API stand-in; unserved.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
  void cancelTasks(Plugin plugin);
}
