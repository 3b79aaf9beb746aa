// Bukkit API stand-in; unserved.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration {
  private Map<String, Object> root = new LinkedHashMap<>();

  public Object get(String path) {
    Object at = root;
    for (String key : path.split("\\.")) at = at instanceof Map ? ((Map<?, ?>) at).get(key) : null;
    // Sections come back as plain Maps, not ConfigurationSections as in Bukkit.
    return at;
  }

  public void set(String path, Object value) {
    Map<String, Object> at = root;
    String[] keys = path.split("\\.");
    for (int i = 0; i < keys.length - 1; i++) {
      if (!(at.get(keys[i]) instanceof Map)) at.put(keys[i], new LinkedHashMap<String, Object>());
      at = (Map<String, Object>) at.get(keys[i]);
    }
    // A null value is stored instead of removing the key as Bukkit does.
    at.put(keys[keys.length - 1], value);
  }

  public boolean contains(String path) { return get(path) != null; }

  public Set<String> getKeys(boolean deep) {
    Set<String> keys = new LinkedHashSet<>();
    addKeys(root, "", deep, keys);
    return keys;
  }

  private static void addKeys(Map<?, ?> section, String prefix, boolean deep, Set<String> keys) {
    for (Map.Entry<?, ?> entry : section.entrySet()) {
      keys.add(prefix + entry.getKey());
      if (deep && entry.getValue() instanceof Map) addKeys((Map<?, ?>) entry.getValue(), prefix + entry.getKey() + ".", true, keys);
    }
  }

  public String getString(String path, String def) { return get(path) != null ? get(path).toString() : def; }

  public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean ? (Boolean) get(path) : def; }

  public List<String> getStringList(String path) {
    List<String> list = new ArrayList<>();
    // Bukkit skips items that aren't strings or primitive wrappers.
    if (get(path) instanceof List) for (Object item : (List<?>) get(path)) list.add(String.valueOf(item));
    return list;
  }

  public void save(File file) throws IOException {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    // Unlike Bukkit's save, parent folders are not created.
    try (Writer writer = Files.newBufferedWriter(file.toPath())) {
      new Yaml(options).dump(root, writer);
    }
  }

  public void load(File file) throws IOException, InvalidConfigurationException { read(Files.newBufferedReader(file.toPath())); }

  void read(Reader reader) throws IOException, InvalidConfigurationException {
    try (Reader in = reader) {
      Object data = new Yaml().load(in);
      root = data == null ? new LinkedHashMap<>() : (Map<String, Object>) data;
    } catch (YAMLException | ClassCastException ex) {
      throw new InvalidConfigurationException(ex);
    }
  }
}
