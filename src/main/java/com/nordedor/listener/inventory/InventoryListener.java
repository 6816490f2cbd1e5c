package com.nordedor.listener.inventory;

import com.nordedor.NordedorBossfight;
import com.nordedor.util.ConfigUtil;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryListener implements Listener {
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (event.getPlayer().hasPermission("nordedorBossfight.admin") && event.getView().getTitle().equalsIgnoreCase("Bossfight")) {
            Inventory inventory = event.getInventory();
            ItemStack[] items = inventory.getContents();
            NordedorBossfight.getDbManager().saveItems(items);
            event.getPlayer().sendMessage(ConfigUtil.translateMessage("messages.lootSaved"));
        }
    }
}
