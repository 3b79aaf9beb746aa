// Bukkit API stand-in; unserved.
package org.bukkit.command;

public abstract class Command {}
