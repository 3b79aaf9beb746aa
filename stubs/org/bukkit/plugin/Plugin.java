// Bukkit API stand-in; unserved.
package org.bukkit.plugin;

public interface Plugin {}
