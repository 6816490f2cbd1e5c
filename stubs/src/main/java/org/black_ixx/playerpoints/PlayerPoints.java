// Stand-in for the PlayerPoints plugin: players' points, given through getAPI().
package org.black_ixx.playerpoints;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerPoints extends JavaPlugin {
    private final Map<UUID, Integer> points = new HashMap<>();

    /**
     * Returns the plugin itself here, whereas PlayerPoints returns a separate PlayerPointsAPI
     * object.
     */
    public PlayerPoints getAPI() {
        return this;
    }

    public boolean give(UUID playerId, int amount) {
        int total = points.merge(playerId, amount, Integer::sum);
        String name = Bukkit.getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(playerId)).findFirst().map(p -> p.getName()).orElse(playerId.toString());
        System.out.println("[PlayerPoints] " + name + " +" + amount + ", points " + total);
        return true;
    }

    public int look(UUID playerId) {
        return points.getOrDefault(playerId, 0);
    }
}
