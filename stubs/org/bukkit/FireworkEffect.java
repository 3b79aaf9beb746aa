// Bukkit API stand-in; unserved.
package org.bukkit;

public final class FireworkEffect {
  private final String description;

  private FireworkEffect(String description) { this.description = description; }

  public static Builder builder() { return new Builder(); }

  @Override
  public String toString() { return description; }

  public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

  public static final class Builder {
    private String description = "";

    public Builder flicker(boolean flicker) { description += " flicker " + flicker; return this; }

    public Builder trail(boolean trail) { description += " trail " + trail; return this; }

    public Builder with(Type type) { description += " " + type; return this; }

    public Builder withColor(Color color) { description += " colour " + color; return this; }

    public Builder withFade(Color color) { description += " fade " + color; return this; }

    /**
     * No colour check here; Bukkit's build throws IllegalStateException when no colour was added.
     */
    public FireworkEffect build() { return new FireworkEffect(description.trim()); }
  }
}
