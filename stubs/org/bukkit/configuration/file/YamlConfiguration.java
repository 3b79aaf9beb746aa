// Bukkit API stand-in; unserved.
package org.bukkit.configuration.file;

import java.io.*;
import org.bukkit.configuration.InvalidConfigurationException;

public class YamlConfiguration extends FileConfiguration {
  public static YamlConfiguration loadConfiguration(Reader reader) {
    YamlConfiguration config = new YamlConfiguration();
    try {
      config.read(reader);
    } catch (IOException | InvalidConfigurationException ex) {
      // Prints the trace, where Bukkit logs it.
      ex.printStackTrace();
    }
    return config;
  }
}
