// Bukkit API stand-in; unserved.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
  /**
   * Value is discarded.
   */
  public FixedMetadataValue(Plugin owningPlugin, Object value) {}
}
