// Bukkit API stand-in; unserved.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Unlike Bukkit's, carries no cause or damage amount.
 */
public class EntityDamageByEntityEvent {
  private final Entity damager, damagee;
  private boolean cancelled;

  public EntityDamageByEntityEvent(Entity damager, Entity damagee) {
    this.damager = damager;
    this.damagee = damagee;
  }

  public Entity getEntity() { return damagee; }

  public Entity getDamager() { return damager; }

  public boolean isCancelled() { return cancelled; }

  public void setCancelled(boolean cancel) { cancelled = cancel; }
}
