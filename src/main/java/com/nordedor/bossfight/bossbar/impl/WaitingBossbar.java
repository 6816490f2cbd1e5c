/*
 * Join phase: broadcasts the start messages and counts down bossfight.timeForJoin seconds on the
 * shared bar, showing the time left and the number of joined players. It moves to the fight phase
 * as soon as time runs out or enough players have joined.
 */
package com.nordedor.bossfight.bossbar.impl;

import com.nordedor.NordedorBossfight;
import com.nordedor.bossfight.BossfightState;
import com.nordedor.bossfight.bossbar.BossfightBar;
import com.nordedor.command.BossCommand;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.scheduler.BukkitTask;

public class WaitingBossbar extends BossfightBar {
    int timeLeft;
    BukkitTask timerTask;

    public WaitingBossbar() {
        super(BossfightState.WAITING_PLAYERS);
        setBossBar(Bukkit.createBossBar(getName(), getColor(), getStyle()));
        this.timeLeft = NordedorBossfight.getInstance().getConfig().getInt("bossfight.timeForJoin");
    }

    @Override
    public void start() {
        getBossfight().setState(BossfightState.WAITING_PLAYERS);
        List<String> startMessages = NordedorBossfight.getInstance().getConfig().getStringList("start-broadcast");
        for (String message : startMessages) {
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', message));
        }

        getBossfight().setState(BossfightState.WAITING_PLAYERS);

        this.timerTask = NordedorBossfight.getInstance().getServer().getScheduler().runTaskTimer(NordedorBossfight.getInstance(), () -> {
            // With timeForJoin 60 and playersForStart 5, waiting ends at the first tick after the
            // fifth join or after 60 seconds. Progress is timeLeft / 60, so it shows 0.5 at 30.
            if (timeLeft == 0 || BossCommand.joinedPlayers >= NordedorBossfight.getInstance().getConfig().getInt("bossfight.playersForStart"))
                endWaiting();
            else {
                getBossBar().setTitle(getName().replace("%time%", String.valueOf(timeLeft)).replace("%players%", String.valueOf(BossCommand.joinedPlayers)));
                getBossBar().setProgress((double) timeLeft / NordedorBossfight.getInstance().getConfig().getInt("bossfight.timeForJoin"));
                timeLeft--;
            }
        }, 0, 20);
    }

    @Override
    public void stop() {
        timerTask.cancel();
        super.stop();
    }

    /**
     * State and bar are set before start, so the new FightBossbar, whose constructor replaces the
     * shared bar, is the one started, and other code sees the fight phase.
     */
    private void endWaiting() {
        stop();
        getBossfight().setState(BossfightState.FIGHTING);
        getBossfight().setBossfightBar(new FightBossbar());
        getBossfight().getBossfightBar().start();
    }
}
