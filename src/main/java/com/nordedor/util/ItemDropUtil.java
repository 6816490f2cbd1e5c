/*
 * Drops boss loot by choosing a random subset of the stored bossfight items, splitting each stack
 * into single items, and spawning each one near a location with a random upward velocity and, if
 * the config says so, a glow.
 */
package com.nordedor.util;

import com.nordedor.NordedorBossfight;
import com.nordedor.bossfight.dto.BossfightItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class ItemDropUtil {

    public void launchItemsUpwards(Location location) {
        List<BossfightItem> randomItems = getRandomItems(NordedorBossfight.getDbManager().getBossfightItems());
        if (randomItems != null && !randomItems.isEmpty()) {
            Random random = new Random();
            for (BossfightItem bossfightItem : randomItems) {
                ItemStack itemStack = bossfightItem.toItemStack();
                // Each unit of the stack is dropped as its own entity, so a stack of 5 becomes 5
                // separately flung items.
                int amount = itemStack.getAmount();
                for (int i = 0; i < amount; i++) {
                    ItemStack singleItemStack = new ItemStack(itemStack.getType(), 1);
                    if (itemStack.getItemMeta() != null) {
                        // Copying the meta lets each single item match the original in everything
                        // but the amount.
                        singleItemStack.setItemMeta(itemStack.getItemMeta());
                    }
                    // Each offset lies in [-0.25, 0.25) blocks, which scatters the spawns slightly
                    // around the location.
                    double offsetX = (random.nextDouble() - 0.5) * 0.5;
                    double offsetY = (random.nextDouble() - 0.5) * 0.5;
                    double offsetZ = (random.nextDouble() - 0.5) * 0.5;

                    Location itemLocation = location.clone().add(offsetX, offsetY, offsetZ);

                    Item item = itemLocation.getWorld().dropItem(itemLocation, singleItemStack);
                    if (NordedorBossfight.getInstance().getConfig().getBoolean("bossfight.glowItems")) {
                        item.setGlowing(true);
                    }
                    // Each velocity is a random fraction of its configured value, shifted by one:
                    // with xItemVelocity 2, x falls in [-1, 1); y adds 1, so with a non-negative
                    // yItemVelocity it is at least 1 and items rise.
                    double xVelocity = random.nextDouble() *
                            NordedorBossfight.getInstance().getConfig().getInt("xItemVelocity") - 1.0;
                    double yVelocity = random.nextDouble() *
                            NordedorBossfight.getInstance().getConfig().getInt("yItemVelocity") + 1.0;
                    double zVelocity = random.nextDouble() *
                            NordedorBossfight.getInstance().getConfig().getInt("zItemVelocity") - 1.0;

                    item.setVelocity(new Vector(xVelocity, yVelocity, zVelocity));
                }
            }
        } else {
            Bukkit.getLogger().warning("[NordedorBossfight] Выбранные предметы пустые!");
        }
    }

    public List<BossfightItem> getRandomItems(List<BossfightItem> items) {
        List<BossfightItem> selectedItems = new ArrayList<>();
        Random random = new Random();
        // Each item is picked with a 70% chance
        for (BossfightItem item : items) {
            // Picks are independent, so the result can be empty even for a non-empty list, and
            // launchItemsUpwards then logs its warning.
            if (random.nextDouble() <= 0.7) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }
}
