// Bukkit API stand-in; unserved.
package org.bukkit;

import java.util.*;

public final class FireworkEffect {
  private final String description;

  private FireworkEffect(String description) { this.description = description; }

  public static Builder builder() { return new Builder(); }

  @Override
  public String toString() { return description; }

  public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

  public static final class Builder {
    private boolean flicker, trail;
    private Type type = Type.BALL;
    private final List<Color> colors = new ArrayList<>(), fades = new ArrayList<>();

    public Builder flicker(boolean flicker) { this.flicker = flicker; return this; }

    public Builder trail(boolean trail) { this.trail = trail; return this; }

    public Builder with(Type type) { this.type = type; return this; }

    public Builder withColor(Color color) { colors.add(color); return this; }

    public Builder withFade(Color color) { fades.add(color); return this; }

    public FireworkEffect build() { return new FireworkEffect(type + " colours " + colors + " fade " + fades + " flicker " + flicker + " trail " + trail); }
  }
}
