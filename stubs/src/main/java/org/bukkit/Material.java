// Stand-in for Bukkit's Material: the armour pieces and a few loot materials.
package org.bukkit;

public enum Material {
    DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS,
    NETHERITE_HELMET, NETHERITE_CHESTPLATE, NETHERITE_LEGGINGS, NETHERITE_BOOTS,
    DIAMOND, EMERALD, GOLDEN_APPLE, NETHERITE_INGOT
}
