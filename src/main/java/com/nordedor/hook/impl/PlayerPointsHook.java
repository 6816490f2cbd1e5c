/*
 * Reports the hook as usable only when a plugin named PlayerPoints is registered with the plugin
 * manager, and logs a warning otherwise.
 */
package com.nordedor.hook.impl;

import com.nordedor.hook.IHook;

import org.bukkit.Bukkit;

public class PlayerPointsHook implements IHook {

    @Override
    public boolean initialized() {

        if (Bukkit.getServer().getPluginManager().getPlugin("PlayerPoints") == null) {
            Bukkit.getLogger().warning("[NordedorBossfight] PlayerPoints не обнаружен!");
            return false;
        }
        return true;
    }
}
