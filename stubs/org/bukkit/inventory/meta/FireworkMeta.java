// Bukkit API stand-in; unserved.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta {
  void clearEffects();

  void setPower(int power);

  void addEffect(FireworkEffect effect);
}
