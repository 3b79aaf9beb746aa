// Bukkit API stand-in; unserved.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;
import org.bukkit.StandInServer;

public abstract class BukkitRunnable implements Runnable {
  /**
   * Lacks Bukkit's already-scheduled check.
   */
  public BukkitTask runTaskLater(Plugin plugin, long delay) { return StandInServer.current.runLater(plugin, this, delay); }
}
