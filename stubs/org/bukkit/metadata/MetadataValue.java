// Bukkit API stand-in; unserved.
package org.bukkit.metadata;

public interface MetadataValue {}
