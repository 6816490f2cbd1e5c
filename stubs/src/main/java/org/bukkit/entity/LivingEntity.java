// Stand-in for a Bukkit living entity: health, potion effects, and damage that fires the damage and death events.
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private double health = 20;
    private double maxHealth = 20;

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
    }

    public double getHealth() {
        return health;
    }

    /**
     * Unchecked here; Bukkit throws IllegalArgumentException outside 0 to the max health.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(double maxHealth) {
        this.maxHealth = maxHealth;
    }

    public void damage(double amount, Entity source) {
        Bukkit.getPluginManager().callEvent(new EntityDamageByEntityEvent(source, this, amount));
        // The fired event is never read back, so listeners cannot cancel or change the damage as
        // they can in Bukkit.
        health = Math.max(0, health - amount);
        if (health == 0) {
            remove();
            Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this));
        }
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    public void setRemoveWhenFarAway(boolean remove) {
    }

    public void setCustomNameVisible(boolean visible) {
    }

    public void setAI(boolean ai) {
    }
}
