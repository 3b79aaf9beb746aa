/*
 * Runs the plugin end to end on StandInServer: before each test a fresh server starts in a
 * temporary folder with Alex online as operator at 1, 64, 2 and Bob with no permission nodes, and
 * tests then type console lines and match the printed text. Each run call drains the shared output
 * buffer, so every assertion sees only its own lines' output.
 */
package com.pelvora.respawnfireworks;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvora.respawnfireworks.tracker.DeathTracker;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.List;
import org.bukkit.StandInServer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class RespawnFireworksTest {
  @TempDir
  Path folder;
  ByteArrayOutputStream output = new ByteArrayOutputStream();
  StandInServer server;
  Path config;
  String started;

  @BeforeEach
  void start() throws Exception {
    server = new StandInServer(folder.toFile(), new PrintStream(output, true, "UTF-8"));
    config = folder.resolve("plugins/RespawnFireworks/config.yml");
    // Alex's op node grants him every permission; Bob has none.
    started = run("join Alex 1 64 2 op", "join Bob 0 0 0");
  }

  String run(String... lines) {
    for (String line : lines) server.type(line);
    String said = output.toString(StandardCharsets.UTF_8);
    output.reset();
    return said;
  }

  @Test
  void startWritesConfigOnceAndKeepsEditsWithFallbacks() throws Exception {
    assertTrue(started.contains("Created the config.yml!"));
    // PINK and HEART are not a valid colour or type, so they fall back to RED and BURST, while
    // fade BLUE and flicker true stay.
    Files.writeString(config, "Data: {main-color: PINK, fade-color: BLUE, firework-type: HEART, flicker: true}");
    start();
    assertFalse(started.contains("Created"));
    assertTrue(run("die Alex", "tick 2").contains("[flicker true trail false BURST colour RED fade BLUE]"));
  }

  @Test
  void deathFireworkOnlyForPermittedPlayers() {
    String sound = " sound ENTITY_FIREWORK_ROCKET_LAUNCH at 1.0 64.0 2.0\n";
    // The launch sound goes to both players at Alex's spot and the firework spawns 0.1 lower, all
    // before "Alex died" because handlers run inside the event call; detonation needs a second
    // tick.
    assertEquals("[Alex]" + sound + "[Bob]" + sound + "Firework spawned at 1.0 63.9 2.0\nAlex died\n", run("die Alex", "tick 1"));
    assertTrue(run("tick 1").contains("at 1.0 63.9 2.0: [flicker false trail false BURST colour RED fade RED]"));
    assertEquals("Bob died\n", run("die Bob", "tick 2"));
  }

  @Test
  void onlyTaggedFireworkDamageIsCancelled() {
    // The bare hit takes the newest spawned entity, Alex's death firework, as damager; a player's
    // hit is not cancelled.
    assertTrue(run("hit Bob Alex", "die Alex", "hit Bob").matches("(?s)Damage to Bob not cancelled.*Bob cancelled\n"));
  }

  @Test
  void kickAndQuitForgetDeathSpot() {
    var alex = server.player("Alex");
    run("die Alex", "kick Alex");
    assertFalse(new DeathTracker(alex).hasDeathLocation());
    // Alex must rejoin because the kick removed him from the server's entities.
    run("join Alex 0 0 0 op", "die Alex", "quit Alex");
    assertFalse(new DeathTracker(alex).hasDeathLocation());
  }

  @Test
  void consoleGetsAuthorAndWebsite() {
    assertTrue(run("rf").contains("Developed by §b[Plumwright]§a for §dpelvora.com"));
  }

  @Test
  void nonAdminGetsCentredBanner() {
    assertTrue(run("as Bob rf reload").contains("[Bob]" + " ".repeat(27) + "§a§lRespawn§d§lFireworks\n"));
  }

  @Test
  void adminGetsHelpPageForAnyOtherArguments() {
    for (String args : List.of("", " help", " ?", " unknown", " reload now")) {
      // Labels are looked up in lower case, so RF finds the command.
      assertTrue(run("as Alex RF" + args).matches("\\[Alex] §7\\[§aRespawn.*Admin Help Commands:\n.*/RF help .*\n.*/RF reload .*\n"));
    }
  }

  @Test
  void reloadAddsMissingKeysOrWritesConfigBack() throws Exception {
    Files.writeString(config, "Messages: {prefix: '[P]'}\nData:\n  main-color: BLUE\n");
    assertTrue(run("as Alex rf RELOAD").matches(".*reloaded!\n.*PLING.*\n"));
    String after = run("die Alex", "tick 2", "as Alex rf");
    assertTrue(after.contains("colour BLUE") && after.contains("[Alex] [P] "));
    assertTrue(Files.readString(config).contains("trail: false"));
    Files.delete(config);
    assertTrue(run("as Alex rf rl").matches(".*PLING.*\n.*reloaded!\n.*Created the config.yml!\n"));
    // An unclosed flow sequence is invalid YAML, so reload must report failure.
    Files.writeString(config, "Data: [");
    assertTrue(run("as Alex rf refresh").contains("Failed to reload"));
  }

  @Test
  void tabCompletesSubCommands() {
    // The completer lowers the typed argument, so H finds help; a second argument yields an empty
    // list.
    assertEquals("[reload, rl, refresh]\n[help]\n[]\n", run("tab Alex rf r", "tab Bob respawnfireworks H", "tab Alex rf help x"));
  }

  @Test
  void stopCancelsPendingDetonation() {
    run("die Alex");
    // Stop runs the plugin's onDisable first, so zero pending tasks shows that it cancelled the
    // scheduled detonation.
    server.stop();
    assertEquals("Stopped with 0 pending tasks\n", run());
  }

  @Test
  void saveMainConfigWritesConfigInMemory() throws Exception {
    RespawnFireworksPlugin.plugin.getMainConfig().set("Data.trail", true);
    RespawnFireworksPlugin.plugin.saveMainConfig();
    assertTrue(Files.readString(config).contains("trail: true"));
  }
}
