/*
 * Tracks the boss fight only in the fighting state. Hits on the boss update its health bar and add
 * to per-player damage totals, and hits dealt by the boss apply each of its abilities. The boss's
 * death switches the fight to the ended state with a new bar. The static damage map is cleared by
 * the admin stop command.
 */
package com.nordedor.listener.boss;

import com.nordedor.NordedorBossfight;
import com.nordedor.bossfight.BossfightState;
import com.nordedor.bossfight.bossbar.impl.EndedBossbar;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class BossListener implements Listener {

    /**
     * Keyed by player name; the totals are whole numbers because each hit is truncated before it
     * is added.
     */
    public static final HashMap<String, Integer> playerDamage = new HashMap<>();
    public static Location bossDeathLocation;

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {

        if (NordedorBossfight.getBossfight().getState() != BossfightState.FIGHTING) {
            return;
        }

        if (!(e.getEntity() instanceof LivingEntity livingEntity) || !(e.getDamager() instanceof LivingEntity)) {
            return;
        }

        // The boss is recognised by its metadata under the boss id key. Damage events fire before
        // health drops, so the bar shows the health from before this hit: 250 of 500 gives 0.5.
        if (livingEntity.hasMetadata(NordedorBossfight.getBossfight().getBoss().getMetaId())) {

            // Update boss health bar
            NordedorBossfight.getBossfight().getBossfightBar().getBossBar().setProgress(
                    livingEntity.getHealth() / NordedorBossfight.getBossfight().getBoss().getHealth()
            );

            // Saving a player's damage
            if (!(e.getDamager() instanceof Player)) return;
            // Hits are cut to whole numbers before summing, so hits of 7.8 and 3.9 give a total of
            // 10. The return above leaves the whole handler, not only this block.
            playerDamage.merge(e.getDamager().getName(), (int) e.getDamage(), Integer::sum);
        }

        // Use abilities
        if (e.getDamager().hasMetadata(NordedorBossfight.getBossfight().getBoss().getMetaId())) {
            // The cast holds because the damager was checked as a LivingEntity above.
            NordedorBossfight.getBossfight().getBoss().getAbilities()
                    .forEach(iAbility -> iAbility.applyAbility((LivingEntity) e.getDamager()));
        }
    }

    /**
     * Returns the player who inflicted the most damage.
     */
    public static Player TopDamagingPlayer() {
        // Only totals above zero count, and on a tie the first entry in HashMap order wins. The
        // result is null when no one has done damage or the top player is offline.
        String topPlayerName = null;
        int maxDamage = 0;
        for (Map.Entry<String, Integer> entry : playerDamage.entrySet()) {
            if (entry.getValue() > maxDamage) {
                maxDamage = entry.getValue();
                topPlayerName = entry.getKey();
            }
        }
        if (topPlayerName != null) {
            return Bukkit.getPlayer(topPlayerName);
        }
        return null;
    }

    @EventHandler
    public void onDeath(EntityDeathEvent e) {
        if (NordedorBossfight.getBossfight().getState() != BossfightState.FIGHTING) return;
        if (e.getEntity().hasMetadata(NordedorBossfight.getBossfight().getBoss().getMetaId())) {
            bossDeathLocation = e.getEntity().getLocation();

            // The fighting bar is stopped, then replaced by an ended bar that is started right
            // away.
            NordedorBossfight.getBossfight().getBossfightBar().stop();
            NordedorBossfight.getBossfight().setState(BossfightState.ENDED);
            NordedorBossfight.getBossfight().setBossfightBar(new EndedBossbar());
            NordedorBossfight.getBossfight().getBossfightBar().start();
        }
    }
}
