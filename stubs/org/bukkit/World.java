// Bukkit API stand-in; unserved.
package org.bukkit;

import java.util.List;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {
  List<Entity> getEntities();

  void playSound(Location location, Sound sound, float volume, float pitch);

  Entity spawnEntity(Location location, EntityType type);
}
