/*
 * Pairs a material with a stack size; each toItemStack call builds a new ItemStack, and
 * DataBaseManager makes one of these per stored row.
 */
package com.nordedor.bossfight.dto;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class BossfightItem {
    private final Material material;
    private final int amount;

    public BossfightItem(Material material, int amount) {
        this.material = material;
        this.amount = amount;
    }

    public ItemStack toItemStack() {
        return new ItemStack(material, amount);
    }
}
