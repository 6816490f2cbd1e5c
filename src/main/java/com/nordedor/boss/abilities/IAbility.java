package com.nordedor.boss.abilities;

import org.bukkit.entity.LivingEntity;

/**
 * A single boss effect, applied to the spawned boss entity.
 */
public interface IAbility {

    /**
     * Применяет способность к боссу.
     * @param boss Живущая сущность, к которой должна быть применена способность.
     */
    void applyAbility(LivingEntity boss);
}
