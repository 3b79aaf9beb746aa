package com.pelvora.respawnfireworks.api;

import lombok.NonNull;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MessageUtil {
  private static final int CENTER_PX = 154;
  /**
   * Characters of the game's default font by their width in pixels; any other is 5 px wide.
   */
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
        // Bold lasts until a colour code or a reset; the other formats leave it as it is.
        char code = message.charAt(++i);
        bold = code == 'l' || bold && "0123456789abcdefr".indexOf(code) < 0;
      } else {
        // A 1 px gap follows each character; bold adds 1 px.
        messagePx += getWidth(message.charAt(i)) + (bold ? 2 : 1);
      } 
    } 
    StringBuilder spaces = new StringBuilder();
    for (int compensated = 0; compensated < CENTER_PX - messagePx / 2; compensated += getWidth(' ') + 1) {
      spaces.append(' ');
    } 
    player.sendMessage(spaces + message);
  }
  
  private static int getWidth(char c) {
    for (int width = 0; width < WIDTHS.length; width++) {
      if (WIDTHS[width].indexOf(c) >= 0) {
        return width;
      } 
    } 
    return 5;
  }
}
