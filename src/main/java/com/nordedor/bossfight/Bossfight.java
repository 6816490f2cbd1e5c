/*
 * Holds the current event's state, boss and active boss bar. startBossfight begins the chain by
 * installing and starting a WaitingBossbar, and each phase bar installs the next one through
 * setBossfightBar as the event advances.
 */
package com.nordedor.bossfight;

import com.nordedor.boss.Boss;
import com.nordedor.boss.impl.RavagerBoss;
import com.nordedor.bossfight.bossbar.BossfightBar;
import com.nordedor.bossfight.bossbar.impl.WaitingBossbar;

public class Bossfight {
    /**
     * Null until the first start and again after the event ends; onDisable checks for this.
     */
    private BossfightState state;
    private Boss boss;
    private BossfightBar bossfightBar;

    /**
     * Стартует босфайт
     */
    public void startBossfight() {
        setBossfightBar(new WaitingBossbar());
        bossfightBar.start();
    }

    public BossfightState getState() {
        return state;
    }

    public void setState(BossfightState state) {
        this.state = state;
    }

    public Boss getBoss() {
        return boss;
    }

    public void setBoss(RavagerBoss boss) {
        this.boss = boss;
    }

    public BossfightBar getBossfightBar() {
        return bossfightBar;
    }

    public void setBossfightBar(BossfightBar bossfightBar) {
        this.bossfightBar = bossfightBar;
    }
}
