/*
 * Plugin entry point that wires the boss event together. On enable it stores the singleton,
 * creates the shared Bossfight and database manager, schedules a weekly start on each weekday, and
 * registers listeners and commands. Other classes reach these objects through the static getters,
 * so the getters return usable objects only after onEnable has run. On disable it hides the active
 * boss bar, sends players in the arena world back to spawn, and removes the spawned boss while a
 * fight is in progress.
 */
package com.nordedor;

import com.nordedor.bossfight.Bossfight;
import com.nordedor.bossfight.BossfightState;
import com.nordedor.command.BossCommand;
import com.nordedor.command.BossfightCommand;
import com.nordedor.database.DataBaseManager;
import com.nordedor.listener.boss.BossListener;
import com.nordedor.listener.boss.CommandListener;
import com.nordedor.listener.inventory.InventoryListener;
import com.nordedor.util.HookUtil;
import com.nordedor.util.TimeUtil;

import java.time.ZonedDateTime;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public final class NordedorBossfight extends JavaPlugin {
    private static NordedorBossfight INSTANCE;
    private static Bossfight bossfight;
    private static DataBaseManager dbManager;
    private ZonedDateTime EVENT_DATE;

    @Override
    public void onEnable() {
        // Assigned first because later constructors, such as Boss and the boss bars, read the
        // config through getInstance().
        INSTANCE = this;
        new HookUtil().setupHooks();

        bossfight = new Bossfight();
        dbManager = new DataBaseManager(this);

        saveDefaultConfig();

        getLogger().info("[^.^] NordedorBossfight loaded successfully! [^.^]");

        // Each value is multiplied by 20 ticks below, so it is read as seconds until the next
        // Monday at the configured hour and minute. The next four lines do the same for Tuesday to
        // Friday; Saturday and Sunday get no task.
        long nextMonday = TimeUtil.calculateNextMonday(getConfig().getInt("hour"), getConfig().getInt("minute"));
        long nextTuesday = TimeUtil.calculateNextTuesday(getConfig().getInt("hour"), getConfig().getInt("minute"));
        long nextWednesday = TimeUtil.calculateNextWednesday(getConfig().getInt("hour"), getConfig().getInt("minute"));
        long nextThursday = TimeUtil.calculateNextThursday(getConfig().getInt("hour"), getConfig().getInt("minute"));
        long nextFriday = TimeUtil.calculateNextFriday(getConfig().getInt("hour"), getConfig().getInt("minute"));

        // The period is 7 × 24 × 60 × 60 × 20 = 12,096,000 ticks, one week, so each task repeats
        // on its own weekday; for example, a computed 3,600 seconds gives a first delay of 72,000
        // ticks.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, () -> bossfight.startBossfight(), nextMonday * 20L, 7 * 24 * 60 * 60 * 20L);
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, () -> bossfight.startBossfight(), nextTuesday * 20L, 7 * 24 * 60 * 60 * 20L);
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, () -> bossfight.startBossfight(), nextWednesday * 20L, 7 * 24 * 60 * 60 * 20L);
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, () -> bossfight.startBossfight(), nextThursday * 20L, 7 * 24 * 60 * 60 * 20L);
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, () -> bossfight.startBossfight(), nextFriday * 20L, 7 * 24 * 60 * 60 * 20L);

        Bukkit.getPluginManager().registerEvents(new BossListener(), this);
        Bukkit.getPluginManager().registerEvents(new InventoryListener(), this);
        Bukkit.getPluginManager().registerEvents(new CommandListener(), this);

        getCommand("bossfight").setExecutor(new BossfightCommand());
        getCommand("bossfight").setTabCompleter(new BossfightCommand());
        getCommand("boss").setExecutor(new BossCommand());
        getCommand("boss").setExecutor(new BossCommand());
    }

    @Override
    public void onDisable() {
        getLogger().info("[^.^] NordedorBossfight unloaded successfully! [^.^]");

        // Both are null before any event has started and again after EndedBossbar resets the
        // event, so there is nothing to stop or clean up.
        if (bossfight.getBossfightBar() == null || bossfight.getState() == null) {
            getLogger().info("[NordedorBossfight] Ивент не обнаружен! Выключаюсь...");
            return;
        }

        bossfight.getBossfightBar().stop();

        // Coordinates are read as ints, so players land on whole block positions in the spawnLoc
        // world.
        Bukkit.getWorld(getInstance().getConfig().getString("playerTpLoc.world")).getPlayers().forEach(player -> player.teleport(new Location(Bukkit.getWorld(getInstance().getConfig().getString("spawnLoc.world")),
                getInstance().getConfig().getInt("spawnLoc.x"),
                getInstance().getConfig().getInt("spawnLoc.y"),
                getInstance().getConfig().getInt("spawnLoc.z")
        )));
        // The boss entity is not stored, so it is found by the metadata key that Boss.spawn
        // attaches under its metaId.
        if (bossfight.getState() == BossfightState.FIGHTING) {
            bossfight.getBoss().getLocation().getWorld().getEntities().forEach(entity -> {
                if (entity.hasMetadata(bossfight.getBoss().getMetaId())) {
                    entity.remove();
                }
            });
        }
    }

    public static NordedorBossfight getInstance() {
        return INSTANCE;
    }

    public static Bossfight getBossfight() {
        return bossfight;
    }
    public static DataBaseManager getDbManager() {
        return dbManager;
    }
}
