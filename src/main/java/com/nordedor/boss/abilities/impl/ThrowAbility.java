/*
 * With the given probability per call, launches nearby entities upward at the configured power.
 */
package com.nordedor.boss.abilities.impl;

import com.nordedor.boss.abilities.IAbility;

import java.util.Random;

import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

public class ThrowAbility implements IAbility {
    private final double chance;
    private final double power;

    public ThrowAbility(double power, double chance) {
        this.power = power;
        this.chance = chance;
    }

    @Override
    public void applyAbility(LivingEntity boss) {
        // nextDouble is in [0, 1), so a chance of 0.25 fires on about one call in four, 1 or more
        // always fires, and 0 or less never does.
        if (new Random().nextDouble() < chance) {
            // Every entity within 10 blocks on each axis is affected, not only players. Only the
            // vertical velocity is replaced, so horizontal motion is kept.
            boss.getNearbyEntities(10, 10, 10).forEach(player -> {
                Vector vector = player.getVelocity();
                vector.setY(power);
                player.setVelocity(vector);
            });
        }
    }
}
