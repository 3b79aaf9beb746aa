// Bukkit API stand-in; unserved.
package org.bukkit;

public enum ChatColor {
  /**
   * Only five of Bukkit's colours exist in this stub.
   */
  AQUA, GREEN, LIGHT_PURPLE, RED, YELLOW;

  public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
    char[] text = textToTranslate.toCharArray();
    for (int i = 0; i < text.length - 1; i++) {
      if (text[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(text[i + 1]) >= 0) {
        text[i] = '\u00A7';
        text[i + 1] = Character.toLowerCase(text[i + 1]);
      }
    }
    return new String(text);
  }

  @Override
  public String toString() { return "\u00A7" + "badce".charAt(ordinal()); }
}
