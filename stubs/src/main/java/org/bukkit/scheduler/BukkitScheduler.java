// Stand-in for Bukkit's scheduler: tasks run as the console advances the server by ticks (20 a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    /**
     * Returns no task id, unlike Bukkit's int.
     */
    public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        runTaskTimer(plugin, task, delay, period);
    }

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(plugin, task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            for (BukkitTask task : new ArrayList<>(tasks)) {
                if (task.cancelled || !task.plugin.isEnabled()) {
                    tasks.remove(task);
                } else if (task.nextTick == currentTick) {
                    task.nextTick += task.period;
                    task.task.run();
                }
            }
        }
    }
}
