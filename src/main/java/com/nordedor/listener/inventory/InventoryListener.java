/*
 * When a player with the admin permission closes an inventory titled "Bossfight", its contents are
 * passed to the database manager for saving and a configured confirmation message is sent.
 */
package com.nordedor.listener.inventory;

import com.nordedor.NordedorBossfight;
import com.nordedor.util.ConfigUtil;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class InventoryListener implements Listener {
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        // The title match ignores case, and both conditions must hold, so a non-admin closing the
        // same view saves nothing.
        if (event.getPlayer().hasPermission("nordedorBossfight.admin") && event.getView().getTitle().equalsIgnoreCase("Bossfight")) {
            NordedorBossfight.getDbManager().saveItems(event.getInventory().getContents());
            event.getPlayer().sendMessage(ConfigUtil.translateMessage("messages.lootSaved"));
        }
    }
}
