/*
 * Fight phase: shows the fighting bar title from the config and, on start, creates a new ravager
 * boss and spawns it; it runs no timer.
 */
package com.nordedor.bossfight.bossbar.impl;

import com.nordedor.boss.impl.RavagerBoss;
import com.nordedor.bossfight.BossfightState;
import com.nordedor.bossfight.bossbar.BossfightBar;

import org.bukkit.Bukkit;

public class FightBossbar extends BossfightBar {
    public FightBossbar() {
        super(BossfightState.FIGHTING);
        setBossBar(Bukkit.createBossBar(getName(), getColor(), getStyle()));
    }

    @Override
    public void start() {
        getBossfight().setBoss(new RavagerBoss());
        getBossfight().getBoss().spawn();
    }
}
