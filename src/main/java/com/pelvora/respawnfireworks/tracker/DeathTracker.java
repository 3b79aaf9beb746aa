/*
 * Records a death location per player, keyed by UUID in one static map shared by every tracker, so
 * a new tracker for the same player sees locations stored through an earlier one.
 */
package com.pelvora.respawnfireworks.tracker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.NonNull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class DeathTracker {

    private UUID uuid;

    @NonNull
    private static Map<UUID, Location> deathLocations;

    static {
        deathLocations = new HashMap<>();
    }

    @NonNull
    public DeathTracker(@NonNull Player player) {
        this.uuid = player.getUniqueId();
    }

    @NonNull
    public void setDeathLocation() {
        // Stores the player's current position, so call it at death while the player is online.
        deathLocations.put(this.uuid, Bukkit.getPlayer(this.uuid).getLocation());
    }

    @NonNull
    public Location getDeathLocation() {
        // Returns null when nothing is stored.
        return deathLocations.get(this.uuid);
    }

    @NonNull
    public boolean hasDeathLocation() {
        return deathLocations.containsKey(this.uuid);
    }

    @NonNull
    public void removeDeathLocation() {
        if (this.hasDeathLocation()) {
            deathLocations.remove(this.uuid);
        }
    }

}
