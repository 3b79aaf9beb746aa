// Bukkit API stand-in; unserved.
package org.bukkit;

import java.util.UUID;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
  public static BukkitScheduler getScheduler() { return StandInServer.current; }

  public static PluginManager getPluginManager() { return StandInServer.current; }

  public static PluginCommand getPluginCommand(String name) { return StandInServer.current.command(name); }

  public static ConsoleCommandSender getConsoleSender() { return StandInServer.current; }

  public static Player getPlayer(UUID id) { return StandInServer.current.player(id); }
}
