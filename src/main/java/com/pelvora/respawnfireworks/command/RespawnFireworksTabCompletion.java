/*
 * Completes the first argument of the plugin's command with the sub-command names it prefixes,
 * comparing in lower case, so R yields reload, rl and refresh; with no arguments or with several
 * the list is empty.
 */
package com.pelvora.respawnfireworks.command;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.NonNull;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class RespawnFireworksTabCompletion implements TabCompleter {
  @Override
  public List<String> onTabComplete(@NonNull CommandSender sender, @NonNull Command cmd, @NonNull String label, @NonNull String[] args) {
    // RespawnFireworksCmd's sub-commands.
    return Stream.of("help", "?", "reload", "rl", "refresh").filter(subCommand -> args.length == 1 && subCommand.startsWith(args[0].toLowerCase())).collect(Collectors.toList());
  }
}
