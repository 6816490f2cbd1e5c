/*
 * Looks up Vault's Economy service and keeps it in a static field, so getEconomy returns null
 * until initialized has succeeded. initialized logs a warning and returns false when the Vault
 * plugin or its economy provider is missing.
 */
package com.nordedor.hook.impl;

import com.nordedor.hook.IHook;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;

public class VaultHook implements IHook {
    private static Economy economy;

    @Override
    public boolean initialized() {

        if (Bukkit.getServer().getPluginManager().getPlugin("Vault") == null) {
            Bukkit.getLogger().warning("[NordedorBossfight] Vault не обнаружен!");
            return false;
        }
        economy = Bukkit.getServer().getServicesManager().load(Economy.class);
        if (economy == null) {
            Bukkit.getLogger().warning("[NordedorBossfight] Экономика Vault не обнаружена!");
            return false;
        }
        return true;
    }

    public static Economy getEconomy() {
        return economy;
    }
}
