/*
 * Turns a permitted player's death into a one-off firework at the death spot. onDeath stores the
 * location through DeathTracker, and onKillFirework builds a FireworkEffect from the Data.* keys
 * and reads that location back. playFirework then plays a sound to every player in that world and
 * spawns a zero-power rocket that is detonated two ticks later. The rocket carries
 * respawn-firework metadata, which onDamage uses to cancel its explosion damage to living
 * entities. Kick and quit clear any stored location.
 */
package com.pelvora.respawnfireworks.listener;

import com.pelvora.respawnfireworks.RespawnFireworksPlugin;
import com.pelvora.respawnfireworks.tracker.DeathTracker;

import java.util.List;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Built once at registration; each death reads the firework settings, so a reload applies.
 */
public class FireworkHandler implements Listener {
  
  /**
   * Copied when the listener is built, which registerListeners does after the static field is set.
   */
  private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;
  
  @NonNull
  private void playFirework(@NonNull Location location, @NonNull FireworkEffect effect, boolean sound) {
    // Every entity in the world, not a radius: the sound plays once per player present, each time
    // at the same location, for that player alone.
    @NonNull List<Entity> worldEntities = location.getWorld().getEntities();
    // true plays the launch sound and false the blast sound; onKillFirework always passes true.
    if (sound) {
      for (@NonNull Entity entity : worldEntities) {
        if (entity instanceof Player) {
          ((Player)entity).playSound(location, Sound.ENTITY_FIREWORK_ROCKET_LAUNCH, 1.0F, 1.0F);
        } 
      } 
    } else {
      for (@NonNull Entity entity : worldEntities) {
        if (entity instanceof Player) {
          ((Player)entity).playSound(location, Sound.ENTITY_FIREWORK_ROCKET_BLAST, 1.0F, 1.0F);
        } 
      } 
    } 
    
    try {
      // Slightly below the spot, e.g. a death at y=64.0 spawns the rocket at y=63.9.
      Location spawnInGround = new Location(location.getWorld(), location.getX(), location.getY() - 0.1D, location.getZ());
      final Firework firework = (Firework)location.getWorld().spawnEntity(spawnInGround, EntityType.FIREWORK);
      
      // Tag the rocket so its explosion damage can be cancelled
      firework.setMetadata("respawn-firework", new FixedMetadataValue(this.plugin, effect));
      FireworkMeta fireworkMeta = firework.getFireworkMeta();
      // Cleared first so the rocket shows only the configured effect.
      fireworkMeta.clearEffects();
      // Power 0 gives the shortest flight before the scheduled detonation.
      fireworkMeta.setPower(0);
      fireworkMeta.addEffect(effect);
      firework.setFireworkMeta(fireworkMeta);
      // Burst right at the spot instead of flying upwards
      (new BukkitRunnable() {
          @Override
          public void run() {
            // Runs 2 ticks later, about 0.1 s at the normal 20 ticks per second; onDisable cancels
            // it if the plugin stops in between.
            firework.detonate();
          }
        }).runTaskLater(this.plugin, 2L);
    } catch (Exception ex) {
      // Any failure while spawning or setting up the rocket lands here, after the sound has
      // already played.
      Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + this.plugin.getName() + "] " + ChatColor.RED + "Failed to play firework on respawn!");
      ex.printStackTrace();
    } 
  }

  @NonNull
  private Color getColor(@NonNull String color) {
    // Case-sensitive: "red" or an unknown name falls to the default, Color.RED.
    switch (color) {
      case "AQUA":
        return Color.AQUA;
      case "BLACK":
        return Color.BLACK;
      case "BLUE":
        return Color.BLUE;
      case "FUCHSIA":
        return Color.FUCHSIA;
      case "GRAY":
        return Color.GRAY;
      case "GREEN":
        return Color.GREEN;
      case "LIME":
        return Color.LIME;
      case "MAROON":
        return Color.MAROON;
      case "NAVY":
        return Color.NAVY;
      case "OLIVE":
        return Color.OLIVE;
      case "ORANGE":
        return Color.ORANGE;
      case "PURPLE":
        return Color.PURPLE;
      case "RED":
        return Color.RED;
      case "SILVER":
        return Color.SILVER;
      case "TEAL":
        return Color.TEAL;
      case "WHITE":
        return Color.WHITE;
      case "YELLOW":
        return Color.YELLOW;
      default:
        return Color.RED;
    }
  }
  
  @NonNull
  private FireworkEffect.Type getType(@NonNull String type) {
    // Also case-sensitive; e.g. "star" or an unknown name gives BURST.
    switch (type) {
      case "BALL":
        return FireworkEffect.Type.BALL;
      case "BALL_LARGE":
        return FireworkEffect.Type.BALL_LARGE;
      case "CREEPER":
        return FireworkEffect.Type.CREEPER;
      case "STAR":
        return FireworkEffect.Type.STAR;
      case "BURST":
        return FireworkEffect.Type.BURST;
      default:
        return FireworkEffect.Type.BURST;
    } 
  }
  
  @NonNull
  private void onKillFirework(@NonNull Player player) {
    // Each default applies when its key is missing, so an empty Data section gives a red BURST
    // with no flicker or trail.
    boolean flicker = plugin.getMainConfig().getBoolean("Data.flicker", false);
    boolean trail = plugin.getMainConfig().getBoolean("Data.trail", false);
    String color = plugin.getMainConfig().getString("Data.main-color", "RED");
    String fade = plugin.getMainConfig().getString("Data.fade-color", "RED");
    String type = plugin.getMainConfig().getString("Data.firework-type", "BURST");
    FireworkEffect effect = FireworkEffect.builder().flicker(flicker).trail(trail).with(getType(type)).withColor(getColor(color)).withFade(getColor(fade)).build();
    // The position comes from DeathTracker, not from the player's current location.
    playFirework((new DeathTracker(player)).getDeathLocation(), effect, true);
  }
  
  /**
   * MONITOR runs after other handlers of this event; this one only reads it.
   */
  @EventHandler(priority = EventPriority.MONITOR)
  public void onDeath(@NonNull PlayerDeathEvent e) {
    if (e.getEntity() instanceof Player) {
      @NonNull Player player = e.getEntity();
      // Players without respawnfireworks.effect get no firework and no stored location.
      if (player.hasPermission("respawnfireworks.effect")) {
        (new DeathTracker(player)).setDeathLocation();
        // Order matters: the location is stored first because onKillFirework reads it back.
        onKillFirework(player);
      } 
    } 
  } 
  
  /**
   * LOWEST runs before other handlers, so they already see the event cancelled; ignoreCancelled
   * skips events that something else has already cancelled.
   */
  @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
  public void onDamage(@NonNull EntityDamageByEntityEvent e) {
    @NonNull Entity victim = e.getEntity();
    if (victim instanceof LivingEntity) {
      @NonNull Entity damager = e.getDamager();
      // Only rockets tagged in playFirework are affected; fireworks from other sources still deal
      // damage.
      if (damager instanceof Firework && damager.hasMetadata("respawn-firework"))
        e.setCancelled(true); 
    } 
  }
  
  @EventHandler(priority = EventPriority.MONITOR)
  public void onKick(@NonNull PlayerKickEvent e) {
    @NonNull Player player = e.getPlayer();
    // Guarded by hasDeathLocation, so removal runs only for players with a stored location; onQuit
    // does the same.
    if ((new DeathTracker(player)).hasDeathLocation())
      (new DeathTracker(player)).removeDeathLocation(); 
  }
  
  @EventHandler(priority = EventPriority.MONITOR)
  public void onQuit(@NonNull PlayerQuitEvent e) {
    @NonNull Player player = e.getPlayer();
    if ((new DeathTracker(player)).hasDeathLocation())
      (new DeathTracker(player)).removeDeathLocation(); 
  }
}
