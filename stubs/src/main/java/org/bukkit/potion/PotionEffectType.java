// Stand-in for Bukkit's PotionEffectType: the five effects the plugin gives.
package org.bukkit.potion;

public enum PotionEffectType {
    FIRE_RESISTANCE, SPEED, INCREASE_DAMAGE, DAMAGE_RESISTANCE, JUMP
}
