// Bukkit API stand-in; unserved.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {}
