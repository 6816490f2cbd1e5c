/*
 * Checks the PlayerPoints and Vault hooks and disables the plugin when either one fails to
 * initialize.
 */
package com.nordedor.util;

import com.nordedor.NordedorBossfight;
import com.nordedor.hook.impl.PlayerPointsHook;
import com.nordedor.hook.impl.VaultHook;

import java.util.Arrays;

import org.bukkit.Bukkit;

public class HookUtil {
    public void setupHooks() {
        Arrays.asList(new PlayerPointsHook(), new VaultHook())
                .forEach(iHook -> {
                    // Each hook is checked on its own, so the plugin is disabled if any one of
                    // them reports failure.
                    if (!iHook.initialized()) {
                        Bukkit.getPluginManager()
                                .disablePlugin(NordedorBossfight.getInstance());
                    }
                });
    }
}
