/*
 * Final phase: counts down bossfight.endTime seconds on the shared bar while items are launched at
 * the boss's death spot and every player in the boss world gets jump boost and rewards. When the
 * count reaches zero it stops the timer, clears the event's bar, state and boss, and resets the
 * damage and join records, so the next event starts empty.
 */
package com.nordedor.bossfight.bossbar.impl;

import com.nordedor.NordedorBossfight;
import com.nordedor.bossfight.BossfightState;
import com.nordedor.bossfight.bossbar.BossfightBar;
import com.nordedor.command.BossCommand;
import com.nordedor.hook.impl.VaultHook;
import com.nordedor.listener.boss.BossListener;
import com.nordedor.util.ItemDropUtil;

import java.util.HashMap;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;

import ru.Travka.NClans;
import ru.Travka.clans.Clan;

public class EndedBossbar extends BossfightBar {
    int timeLeft;
    BukkitTask timerTask;

    ItemDropUtil itemDropUtil = new ItemDropUtil();

    public EndedBossbar() {
        super(BossfightState.ENDED);
        setBossBar(Bukkit.createBossBar(getName(), getColor(), getStyle()));
        this.timeLeft = NordedorBossfight.getInstance().getConfig().getInt("bossfight.endTime");
    }

    @Override
    public void start() {
        // Runs every 20 ticks, which is once a second. With endTime 10 the title shows 10 down to
        // 1, progress falls from 1.0 to 0.1, and on the eleventh run the event ends. The task ends
        // only when the count is exactly 0, so endTime must not be negative.
        this.timerTask = NordedorBossfight.getInstance().getServer().getScheduler().runTaskTimer(NordedorBossfight.getInstance(), () -> {
            if (timeLeft == 0)
                endEvent();
            else {
                getBossBar().setTitle(getName().replace("%time%", String.valueOf(timeLeft)));
                getBossBar().setProgress((double) timeLeft / NordedorBossfight.getInstance().getConfig().getInt("bossfight.endTime"));
                timeLeft--;
            }
        }, 0, 20);

        itemDropUtil.launchItemsUpwards(BossListener.bossDeathLocation);

        // Rewards are given when this phase starts, not when the countdown ends.
        getBossfight().getBoss().getLocation().getWorld().getPlayers().forEach(player -> {
            // The duration in ticks matches the countdown length, and amplifier 14 is level XV.
            player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, NordedorBossfight.getInstance().getConfig().getInt("bossfight.endTime") * 20, 14));
            giveRewards(player.getName(), BossListener.playerDamage);
        });
    }

    @Override
    public void stop() {
        timerTask.cancel();
        super.stop();
    }

    /**
     * Nulling the bar and state makes onDisable skip its cleanup. Clearing the BossCommand
     * counters lets the next WaitingBossbar count joins from zero.
     */
    private void endEvent() {
        stop();
        getBossfight().setBossfightBar(null);
        getBossfight().setState(null);
        getBossfight().setBoss(null);
        BossListener.playerDamage.clear();
        BossCommand.playerNames.clear();
        BossCommand.joinedPlayers = 0;

    }



    /**
     * Damage is looked up by player name, and players missing from the map count as 0.
     */
    private void giveRewards(String playerName, HashMap<String, Integer> playerDamage) {
        Player player = Bukkit.getPlayerExact(playerName);
        if (player == null || !player.isOnline()) {
            return;
        }

        int damage = playerDamage.getOrDefault(playerName, 0);
        Clan clan = NClans.getInstance().getClanManager().getPlayerClan(player);

        // A clan gains these amounts once per rewarded member, so three members in the world add
        // clan-points three times.
        if (clan != null) {
            clan.setPoints(clan.getPoints() + NordedorBossfight.getInstance().getConfig().getInt("clan-points"));
            clan.setExp(clan.getExp() + NordedorBossfight.getInstance().getConfig().getInt("clan-exp"));
        }

        // Both branches pay defaultMoney. With damageToPoints 100, a player with 150 damage also
        // gets defaultPoints and the pointsReward lines, while a player with 99 gets only the
        // money and the moneyReward lines.
        if (damage >= NordedorBossfight.getInstance().getConfig().getInt("bossfight.damageToPoints")) {
            VaultHook.getEconomy().depositPlayer(player, NordedorBossfight.getInstance().getConfig().getInt("bossfight.defaultMoney"));
            PlayerPoints.getPlugin(PlayerPoints.class).getAPI().give(player.getUniqueId(), NordedorBossfight.getInstance().getConfig().getInt("bossfight.defaultPoints"));
            NordedorBossfight.getInstance().getConfig().getStringList("bossfight.pointsReward").forEach(line -> {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
            });
        } else {
            VaultHook.getEconomy().depositPlayer(player, NordedorBossfight.getInstance().getConfig().getInt("bossfight.defaultMoney"));
            NordedorBossfight.getInstance().getConfig().getStringList("bossfight.moneyReward").forEach(line -> {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
            });
        }
    }
}
