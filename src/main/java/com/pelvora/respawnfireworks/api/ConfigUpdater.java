/*
 * Merges missing defaults from a YAML resource in the plugin jar into a config file on disk,
 * skipping keys under ignored sections, and rewrites the file.
 */
package com.pelvora.respawnfireworks.api;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import lombok.NonNull;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class ConfigUpdater {
  // Adds the resource's keys that the file lacks, but none at or under an ignored section.
  public static void update(@NonNull Plugin plugin, @NonNull String resourceName, @NonNull File toUpdate, @NonNull List<String> ignoredSections) throws IOException {
    // The resource must exist, since a null stream makes the InputStreamReader constructor throw
    // NullPointerException.
    YamlConfiguration resource = YamlConfiguration.loadConfiguration(new InputStreamReader(plugin.getClass().getClassLoader().getResourceAsStream(resourceName), StandardCharsets.UTF_8));
    YamlConfiguration current = new YamlConfiguration();
    try {
      current.load(toUpdate);
    } catch (InvalidConfigurationException ex) {
      // The file is left unwritten when it holds malformed YAML.
      throw new IOException(ex);
    } 
    for (String key : resource.getKeys(true)) {
      // The added dots keep matches whole: ignoring Data skips Data.trail but not DataX.
      if (!current.contains(key) && ignoredSections.stream().noneMatch(section -> (key + ".").startsWith(section + "."))) {
        current.set(key, resource.get(key));
      } 
    } 
    current.save(toUpdate);
  }
}
