package com.pelvora.respawnfireworks.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.NonNull;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class RespawnFireworksTabCompletion implements TabCompleter {
  @Override
  public List<String> onTabComplete(@NonNull CommandSender sender, @NonNull Command cmd, @NonNull String label, @NonNull String[] args) {
    List<String> completions = new ArrayList<>();
    // The sub-commands that RespawnFireworksCmd dispatches.
    for (String subCommand : Arrays.asList("help", "?", "reload", "rl", "refresh")) {
      if (args.length == 1 && subCommand.startsWith(args[0].toLowerCase())) {
        completions.add(subCommand);
      } 
    } 
    return completions;
  }
}
