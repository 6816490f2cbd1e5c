// Stand-in for Bukkit's static facade over the one Server.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Server getServer() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    /**
     * Creates a missing world here, where Bukkit returns null for an unknown name.
     */
    public static World getWorld(String name) {
        return server.worlds.computeIfAbsent(name, World::new);
    }

    public static Logger getLogger() {
        return server.logger;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players;
    }

    public static BossBar createBossBar(String title, BarColor color, BarStyle style) {
        BossBar bar = new BossBar(title, color, style);
        server.bossBars.add(bar);
        return bar;
    }

    public static void broadcastMessage(String message) {
        System.out.println("[Broadcast] " + ChatColor.stripColor(message));
        server.players.forEach(p -> p.getMessages().add(message));
    }

    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }

    /**
     * Exact, case-sensitive match here; Bukkit also matches case-insensitively and by name prefix.
     */
    public static Player getPlayer(String name) {
        return getPlayerExact(name);
    }

    public static Player getPlayerExact(String name) {
        return server.players.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }
}
