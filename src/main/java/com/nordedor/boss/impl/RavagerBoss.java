/*
 * Ravager boss using the config section bosses.ravager, with one throw ability whose power and
 * chance come from bossfight.throwPower and bossfight.throwChance.
 */
package com.nordedor.boss.impl;

import com.nordedor.NordedorBossfight;
import com.nordedor.boss.Boss;
import com.nordedor.boss.abilities.IAbility;
import com.nordedor.boss.abilities.impl.ThrowAbility;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.EntityType;

public class RavagerBoss extends Boss {
    private final List<IAbility> abilities = new ArrayList<>();

    public RavagerBoss() {
        super(EntityType.RAVAGER, "ravager");
        abilities.add(new ThrowAbility(NordedorBossfight.getInstance().getConfig().getDouble("bossfight.throwPower"), NordedorBossfight.getInstance().getConfig().getDouble("bossfight.throwChance")));
    }

    /**
     * Возвращает список способностей босса
     */
    @Override
    public List<IAbility> getAbilities() {
        // Returns the internal list itself, so changes made by callers affect the boss.
        return abilities;
    }
}
