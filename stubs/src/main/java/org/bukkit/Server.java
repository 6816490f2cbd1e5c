// Stand-in for the Bukkit server: its worlds, players, boss bars, commands, plugins, scheduler and services.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    final Logger logger = Logger.getAnonymousLogger();
    final Map<String, World> worlds = new LinkedHashMap<>();
    final List<Player> players = new ArrayList<>();
    final List<BossBar> bossBars = new ArrayList<>();
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ServicesManager servicesManager = new ServicesManager();
    private final File pluginsFolder;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                System.out.println("[" + record.getLevel() + "] " + record.getMessage()
                        + (record.getThrown() == null ? "" : ": " + record.getThrown()));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    /**
     * Lists every bar made by createBossBar; Bukkit's getBossBars gives only keyed bars, as an
     * iterator.
     */
    public List<BossBar> getBossBars() {
        return bossBars;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public void addCommand(Command command) {
        commands.put(command.getName(), command);
    }

    public Player addPlayer(String name, boolean op) {
        Player player = Bukkit.getWorld("world").addEntity(new Player(name, op, new Location(Bukkit.getWorld("world"), 0, 64, 0)));
        players.add(player);
        System.out.println(name + " joined the game");
        return player;
    }
}
