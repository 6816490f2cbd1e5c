/*
 * Reads a string from the plugin config and turns its '&'-prefixed codes into chat colour codes.
 */
package com.nordedor.util;

import com.nordedor.NordedorBossfight;

import org.bukkit.ChatColor;

public class ConfigUtil {
    public static String translateMessage(String path) {
        return ChatColor.translateAlternateColorCodes('&',
                NordedorBossfight.getInstance().getConfig().getString(path));
    }
}
