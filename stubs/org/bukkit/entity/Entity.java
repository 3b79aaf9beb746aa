// Bukkit API stand-in; unserved.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;

public interface Entity {
  UUID getUniqueId();

  World getWorld();

  Location getLocation();

  void setMetadata(String key, MetadataValue value);

  boolean hasMetadata(String key);
}
