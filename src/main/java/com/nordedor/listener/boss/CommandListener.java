/*
 * While players are being gathered, drops a joined player from the join list and the counter when
 * they type a command that is exactly /spawn in any case or that contains /home anywhere, such as
 * /home base.
 */
package com.nordedor.listener.boss;

import com.nordedor.NordedorBossfight;
import com.nordedor.bossfight.BossfightState;
import com.nordedor.command.BossCommand;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandListener implements Listener {

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        if (NordedorBossfight.getBossfight().getState() != BossfightState.WAITING_PLAYERS) {
            return;
        }
        if (!BossCommand.playerNames.contains(e.getPlayer().getName())) {
            return;
        }
        // The command itself is not cancelled, and the /home match is case-sensitive.
        if (e.getMessage().equalsIgnoreCase("/spawn") || e.getMessage().contains("/home")) {
            BossCommand.playerNames.remove(e.getPlayer().getName());
            BossCommand.joinedPlayers--;
        }

    }
}
