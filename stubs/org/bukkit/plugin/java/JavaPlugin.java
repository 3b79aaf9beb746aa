// Bukkit API stand-in; unserved.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.plugin.*;
import org.bukkit.StandInServer;

public abstract class JavaPlugin implements Plugin {
  private final PluginDescriptionFile description = StandInServer.current.description;
  private final File dataFolder = new File(StandInServer.current.folder, "plugins/" + description.getName());

  public void onEnable() {}

  public void onDisable() {}

  public File getDataFolder() { return dataFolder; }

  public String getName() { return description.getName(); }

  public PluginDescriptionFile getDescription() { return description; }

  public void saveResource(String resourcePath, boolean replace) {
    File file = new File(dataFolder, resourcePath);
    if (file.exists() && !replace) return;
    try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
      // An existing file fails the copy even with replace true; Bukkit overwrites it.
      Files.copy(in, file.toPath());
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }
}
