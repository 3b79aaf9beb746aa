/*
 * Handles the respawnfireworks command under whatever label it was typed with. Console and other
 * non-player senders get a credits line, players lacking both op and the admin permission get a
 * centered banner, and permitted players get either the help page or a reload. A reload runs
 * ConfigUpdater.update on config.yml and then loadMainConfig, or restores the bundled file if it
 * was deleted. The prefix field is set in onCommand before any call to sendHelpMessage, which
 * reads it.
 */
package com.pelvora.respawnfireworks.command;

import com.pelvora.respawnfireworks.RespawnFireworksPlugin;
import com.pelvora.respawnfireworks.api.ConfigUpdater;
import com.pelvora.respawnfireworks.api.MessageUtil;

import java.io.IOException;
import java.util.ArrayList;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RespawnFireworksCmd implements CommandExecutor {
  /**
   * Copied when the executor is built, which registerCommands does only after the static field is
   * set.
   */
  private RespawnFireworksPlugin plugin = RespawnFireworksPlugin.plugin;
  
  /**
   * Read for each command, so a reload changes the prefix.
   */
  private String prefix;
  
  @Override
  public boolean onCommand(@NonNull CommandSender sender, @NonNull Command cmd, @NonNull String label, @NonNull String[] args) {
    if (!(sender instanceof Player)) {
      sender.sendMessage(ChatColor.YELLOW + "[" + plugin.getName() + "] " + ChatColor.GREEN + "Developed by " + ChatColor.AQUA + plugin.getDescription().getAuthors().toString() + ChatColor.GREEN + " for " + ChatColor.LIGHT_PURPLE + plugin.getDescription().getWebsite() + ChatColor.GREEN + "!");
      return true;
    } 
    
    Player player = (Player)sender;
    // Op alone is enough; the permission node matters only for non-ops.
    if (!player.isOp() && !player.hasPermission("respawnfireworks.admin")) {
      sendDevMessage(player);
      return true;
    } 
    
    // %cmd-label% is a literal replace, e.g. label "rf" turns "/%cmd-label% reload" into "/rf
    // reload". The prefix is replaced literally too.
    this.prefix = plugin.getMainConfig().getString("Messages.prefix", "&7[&aRespawn&dFireworks&7]");
    // Built before the reload runs, so the confirmation uses the text and prefix of the
    // configuration in effect before this command.
    String reloadedConfig = plugin.getMainConfig().getString("Messages.reloaded-config", "%prefix% &aThe config.yml has been reloaded!").replace("%cmd-label%", label).replace("%prefix%", this.prefix);
    // Any other argument count shows help, e.g. "/rf" or "/rf reload now".
    if (args.length == 1) {
      // Lower-cased first, so "RELOAD" and "Rl" match too.
      switch (args[0].toLowerCase()) {
        case "help":
        case "?":
          sendHelpMessage(player, label);
          return true;
        case "reload":
        case "rl":
        case "refresh":
          // When the file was deleted, the default is written back and reported as reloaded, but
          // only after loadMainConfig has read it in.
          if (!plugin.mainConfigFile.exists()) {
            plugin.mainConfigFile.getParentFile().mkdirs();
            plugin.saveResource("config.yml", false);
            plugin.loadMainConfig();
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1.0F, 1.0F);
            player.sendMessage(MessageUtil.color(reloadedConfig));
            Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + plugin.getName() + "] " + ChatColor.GREEN + "Created the config.yml!");
            return true;
          } 
          try {
            // loadMainConfig catches its own errors, so an IOException here comes from the
            // updater. In that case the player gets no message and the previous configuration
            // stays in use.
            ConfigUpdater.update(plugin, "config.yml", plugin.mainConfigFile, new ArrayList<>());
            plugin.loadMainConfig();
          } catch (IOException ex) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + plugin.getName() + "] " + ChatColor.RED + "Failed to reload config.yml!");
            ex.printStackTrace();
            return true;
          } 
          player.sendMessage(MessageUtil.color(reloadedConfig));
          player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1.0F, 1.0F);
          return true;
      } 
      // An unknown single argument, e.g. "/rf foo", falls through to help.
      sendHelpMessage(player, label);
      return true;
    } 
    
    sendHelpMessage(player, label);
    return true;
  }
    
  @NonNull
  private void sendHelpMessage(@NonNull Player player, @NonNull String label) {
    String adminHeader = plugin.getMainConfig().getString("Messages.admin-help-header", "%prefix% &cAdmin Help Commands:").replace("%cmd-label%", label).replace("%prefix%", this.prefix);
    player.sendMessage(MessageUtil.color(adminHeader));
    // getStringList gives an empty list for a missing key, so then only the header is sent.
    for (String adminPage : plugin.getMainConfig().getStringList("Messages.admin-help-page")) {
      // Here the prefix is replaced before the label, unlike the header, so a %cmd-label% inside
      // the configured prefix is filled in on these lines only.
      adminPage = adminPage.replace("%prefix%", this.prefix).replace("%cmd-label%", label); 
      player.sendMessage(MessageUtil.color(adminPage)); 
    } 
  }
  
  @NonNull
  private void sendDevMessage(@NonNull Player player) {
    // Shown instead of help to players without the admin permission.
    MessageUtil.sendCenteredMessage(player, "&6&m+&e&m--------------------------------------------------&6&m+");
    MessageUtil.sendCenteredMessage(player, " ");
    MessageUtil.sendCenteredMessage(player, "&a&lRespawn&d&lFireworks");
    MessageUtil.sendCenteredMessage(player, "&6Developed By &bPlumwright");
    MessageUtil.sendCenteredMessage(player, " ");
    MessageUtil.sendCenteredMessage(player, "&6&m+&e&m--------------------------------------------------&6&m+");
  }
}
