/*
 * Entry point of a Bukkit plugin. On enable it publishes itself through a static field, loads
 * config.yml from the data folder, then registers the firework listener and the command executor
 * and tab completer. The parsed file lives in mainConfig, and other classes read it through
 * getMainConfig. Each loadMainConfig call swaps in a new YamlConfiguration, which is how a reload
 * takes effect. On disable it clears the static reference and cancels this plugin's scheduled
 * tasks.
 */
package com.pelvora.respawnfireworks;

import com.pelvora.respawnfireworks.command.RespawnFireworksCmd;
import com.pelvora.respawnfireworks.command.RespawnFireworksTabCompletion;
import com.pelvora.respawnfireworks.listener.FireworkHandler;

import java.io.File;
import java.io.IOException;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class RespawnFireworksPlugin extends JavaPlugin {
  /**
   * Public because the reload command checks and recreates this file directly.
   */
  public File mainConfigFile;
  private FileConfiguration mainConfig;
  /**
   * Null before onEnable and after onDisable.
   */
  public static RespawnFireworksPlugin plugin;
  
  @Override
  public void onEnable() {
    // Set first: loadMainConfig and both registrations depend on it, and the listener and command
    // copy it while being constructed.
    plugin = this;
    loadMainConfig();
    registerListeners();
    registerCommands();
  }
  
  @Override
  public void onDisable() {
    plugin = null;
    // This also drops firework detonations still waiting out their two-tick delay.
    Bukkit.getScheduler().cancelTasks(this);
  }
  
  @NonNull
  private void registerListeners() {
    PluginManager pm = Bukkit.getPluginManager();
    
    pm.registerEvents(new FireworkHandler(), this);
    
  }
  
  @NonNull
  private void registerCommands() {
    // The command must be declared in plugin.yml, or getPluginCommand returns null.
    Bukkit.getPluginCommand("respawnfireworks").setExecutor(new RespawnFireworksCmd());
    Bukkit.getPluginCommand("respawnfireworks").setTabCompleter(new RespawnFireworksTabCompletion());
  }
  
  @NonNull
  public FileConfiguration getMainConfig() {
    return this.mainConfig;
  }
  
  @NonNull
  public void saveMainConfig() {
    this.mainConfigFile = new File(getDataFolder(), "config.yml");
    try {
      getMainConfig().save(this.mainConfigFile);
    } catch (IOException ex) {
      Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + getName() + "] " + ChatColor.RED + "Failed to save config.yml!");
      ex.printStackTrace();
    }
  }
  
  @NonNull
  public void loadMainConfig() {
    this.mainConfigFile = new File(getDataFolder(), "config.yml");
    if (!this.mainConfigFile.exists()) {
      // The data folder is created first; saveResource then copies the bundled default, and false
      // means an existing file is not overwritten.
      this.mainConfigFile.getParentFile().mkdirs();
      saveResource("config.yml", false);
      Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + getName() + "] " + ChatColor.GREEN + "Created the config.yml!");
    } 
    // A new object per load, so keys removed from the file do not linger from an earlier load. If
    // loading fails, this object is still kept and readers fall back to their own default values.
    this.mainConfig = new YamlConfiguration();
    try {
      this.mainConfig.load(this.mainConfigFile);
    } catch (IOException|InvalidConfigurationException ex) {
      Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + getName() + "] " + ChatColor.RED + "Failed to load config.yml!");
      ex.printStackTrace();
    } 
  }
}
