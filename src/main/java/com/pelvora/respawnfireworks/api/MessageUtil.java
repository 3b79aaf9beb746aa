package com.pelvora.respawnfireworks.api;

import lombok.NonNull;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MessageUtil {
  private static final int CENTER_PX = 154;
  // Characters of the game's default font by width in pixels; others are 5 px wide.
  private static final String[] WIDTHS = {"", "!',.:;i|", "`l", " \"()*I[]t{}", "<>fk", "", "@~"};
  
  @NonNull
  public static String color(@NonNull String message) {
    return ChatColor.translateAlternateColorCodes('&', message);
  }
  
  @NonNull
  public static void sendCenteredMessage(@NonNull Player player, @NonNull String message) {
    message = color(message);
    int messagePx = 0;
    boolean bold = false;
    for (int i = 0; i < message.length(); i++) {
      if (message.charAt(i) == '\u00A7' && i + 1 < message.length()) {
        // Bold lasts until a colour code or a reset.
        char code = message.charAt(++i);
        bold = code == 'l' || bold && "0123456789abcdefr".indexOf(code) < 0;
      } else {
        // A 1 px gap follows each character; bold adds 1 px.
        messagePx += getWidth(message.charAt(i)) + (bold ? 2 : 1);
      } 
    } 
    String spaces = "";
    for (int compensated = 0; compensated < CENTER_PX - messagePx / 2; compensated += getWidth(' ') + 1) {
      spaces += " ";
    } 
    player.sendMessage(spaces + message);
  }
  
  private static int getWidth(char c) {
    int width = WIDTHS.length - 1;
    while (width > 0 && WIDTHS[width].indexOf(c) < 0) {
      width--;
    } 
    return width == 0 ? 5 : width;
  }
}
