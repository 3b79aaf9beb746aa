// Bukkit API stand-in; unserved.
package org.bukkit.entity;

public enum EntityType { FIREWORK }
