// Stand-in of the Minecraft server, which no registry serves: loads the plug-in and feeds it typed lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

public final class StandInServer implements World, PluginManager, BukkitScheduler, ConsoleCommandSender {
  public static StandInServer current;
  public final File folder;
  public PluginDescriptionFile description;
  private final PrintStream out;
  private final Map<String, PluginCommand> commands = new HashMap<>();
  private final List<Entity> entities = new ArrayList<>();
  private final List<Listener> listeners = new ArrayList<>();
  private final List<Object[]> tasks = new ArrayList<>();
  private final JavaPlugin plugin;
  private Rocket newestFirework;
  private long tick;

  public StandInServer(File folder, PrintStream out) throws ReflectiveOperationException {
    this.folder = folder;
    this.out = out;
    current = this;
    description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    description.getCommands().forEach((name, info) -> {
      PluginCommand command = new PluginCommand();
      commands.put(name.toLowerCase(), command);
      for (Object alias : (List<?>) info.getOrDefault("aliases", new ArrayList<>())) commands.put(alias.toString().toLowerCase(), command);
    });
    plugin = Class.forName(description.getMain()).asSubclass(JavaPlugin.class).newInstance();
    plugin.onEnable();
  }

  public static void main(String[] args) throws Exception {
    StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "."), System.out);
    Scanner in = new Scanner(System.in);
    for (String line; in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop"); ) server.type(line);
    server.stop();
  }

  public void stop() {
    plugin.onDisable();
    out.println("Stopped with " + tasks.size() + " pending tasks");
  }

  public void type(String line) {
    String[] words = line.trim().split("\\s+");
    try {
      switch (words[0]) {
        case "join":
          entities.add(new Human(words[1], new Location(this, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])), Arrays.asList(words).subList(5, words.length)));
          out.println(words[1] + " joined the game");
          break;
        case "die":
          call(new PlayerDeathEvent(player(words[1])));
          out.println(words[1] + " died");
          break;
        case "hit":
          EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(words.length > 2 ? player(words[2]) : newestFirework, player(words[1]));
          call(hit);
          out.println("Damage to " + words[1] + (hit.isCancelled() ? " cancelled" : " not cancelled"));
          break;
        case "kick":
        case "quit":
          Player left = player(words[1]);
          call(words[0].equals("kick") ? new PlayerKickEvent(left) : new PlayerQuitEvent(left));
          entities.remove(left);
          out.println(words[1] + " left the game");
          break;
        case "tick":
          for (int i = Integer.parseInt(words[1]); i > 0; i--) {
            tick++;
            for (Object[] task : new ArrayList<>(tasks)) if ((long) task[1] <= tick && tasks.remove(task)) ((Runnable) task[2]).run();
          }
          break;
        case "as":
          dispatch(player(words[1]), words[2], Arrays.copyOfRange(words, 3, words.length));
          break;
        case "tab":
          out.println(command(words[2]).tabComplete(player(words[1]), words[2], Arrays.copyOfRange(words, 3, words.length)));
          break;
        default:
          dispatch(this, words[0], Arrays.copyOfRange(words, 1, words.length));
      }
    } catch (Exception ex) {
      out.println("Cannot do " + line + ": " + ex.getMessage());
    }
  }

  private void dispatch(CommandSender sender, String label, String[] args) {
    if (command(label) == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
    else command(label).execute(sender, label, args);
  }

  private void call(Object event) throws Exception {
    for (EventPriority priority : EventPriority.values()) {
      for (Listener listener : listeners) {
        for (Method method : listener.getClass().getMethods()) {
          EventHandler handler = method.getAnnotation(EventHandler.class);
          // Only damage events count as cancelled here; Bukkit applies ignoreCancelled to every
          // Cancellable event.
          boolean cancelled = event instanceof EntityDamageByEntityEvent && ((EntityDamageByEntityEvent) event).isCancelled();
          if (handler != null && handler.priority() == priority && method.getParameterTypes()[0].isInstance(event) && !(cancelled && handler.ignoreCancelled())) method.invoke(listener, event);
        }
      }
    }
  }

  public PluginCommand command(String label) { return commands.get(label.toLowerCase()); }

  public Player player(String name) {
    for (Entity entity : entities) if (entity instanceof Human && ((Human) entity).name.equalsIgnoreCase(name)) return (Player) entity;
    throw new NoSuchElementException(name + " is not online");
  }

  public Player player(UUID id) {
    for (Entity entity : entities) if (entity instanceof Player && entity.getUniqueId().equals(id)) return (Player) entity;
    return null;
  }

  public BukkitTask runLater(Plugin owner, Runnable runnable, long delay) {
    tasks.add(new Object[] {owner, tick + delay, runnable});
    return new BukkitTask() {};
  }

  public void cancelTasks(Plugin owner) { tasks.removeIf(task -> task[0] == owner); }

  /**
   * The owner is ignored and listeners are never unregistered, unlike Bukkit's handling on plugin
   * disable.
   */
  public void registerEvents(Listener listener, Plugin owner) { listeners.add(listener); }

  public List<Entity> getEntities() { return entities; }

  /**
   * Prints one line instead of playing to players in range as Bukkit does.
   */
  public void playSound(Location location, Sound sound, float volume, float pitch) { out.println("[world] sound " + sound + " at " + location); }

  /**
   * The type is ignored: every spawn is a firework, kept as newestFirework for a bare hit line.
   */
  public Entity spawnEntity(Location location, EntityType type) {
    entities.add(newestFirework = new Rocket(location));
    out.println("Firework spawned at " + location);
    return newestFirework;
  }

  public void sendMessage(String message) { out.println(message); }

  public boolean isOp() { return true; }

  public boolean hasPermission(String name) { return true; }

  private class Thing implements Entity {
    UUID id = UUID.randomUUID();
    Location location;
    final Set<String> metadata = new HashSet<>();

    public UUID getUniqueId() { return id; }

    public World getWorld() { return StandInServer.this; }

    public Location getLocation() { return location; }

    /**
     * Only the key is kept; Bukkit stores each value per owning plugin.
     */
    public void setMetadata(String key, MetadataValue value) { metadata.add(key); }

    public boolean hasMetadata(String key) { return metadata.contains(key); }
  }

  private class Human extends Thing implements Player {
    final String name;
    final List<String> nodes;

    Human(String name, Location location, List<String> nodes) {
      this.id = UUID.nameUUIDFromBytes(name.getBytes());
      this.location = location;
      this.name = name;
      this.nodes = nodes;
    }

    public void sendMessage(String message) { out.println("[" + name + "] " + message); }

    public boolean isOp() { return nodes.contains("op"); }

    public boolean hasPermission(String node) { return isOp() || nodes.contains(node); }

    public void playSound(Location location, Sound sound, float volume, float pitch) { out.println("[" + name + "] sound " + sound + " at " + location); }
  }

  private class Rocket extends Thing implements Firework, FireworkMeta {
    final List<FireworkEffect> effects = new ArrayList<>();

    Rocket(Location location) { this.location = location; }

    /**
     * Returns the rocket itself, so edits apply at once and setFireworkMeta does nothing; Bukkit
     * returns a copy that setFireworkMeta applies.
     */
    public FireworkMeta getFireworkMeta() { return this; }

    public void setFireworkMeta(FireworkMeta meta) {}

    public void clearEffects() { effects.clear(); }

    /**
     * Power is ignored.
     */
    public void setPower(int power) {}

    public void addEffect(FireworkEffect effect) { effects.add(effect); }

    public void detonate() { out.println("Firework detonated at " + location + ": " + effects + (hasMetadata("respawn-firework") ? " tagged respawn-firework" : "")); }
  }
}
