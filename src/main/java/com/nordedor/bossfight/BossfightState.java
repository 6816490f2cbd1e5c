/*
 * Event phases, where each name is the config segment used in bossbar.<name>.color, style and
 * name.
 */
package com.nordedor.bossfight;

public enum BossfightState {
    WAITING_PLAYERS("waiting"),
    FIGHTING("fighting"),
    ENDED("ended");

    private final String name;

    BossfightState(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
