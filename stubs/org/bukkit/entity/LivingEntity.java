// Bukkit API stand-in; unserved.
package org.bukkit.entity;

public interface LivingEntity extends Entity {}
