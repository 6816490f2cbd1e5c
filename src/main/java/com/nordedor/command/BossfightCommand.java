/*
 * Handles the admin command, which requires a player sender with the admin permission and takes
 * one-word subcommands to start, stop, reload or edit the boss fight. Stop tears the fight down
 * and resets the join and damage records that the player command and the boss listener share.
 * Start and reload pass the work to the fight object and to the plugin config. Edit shows the
 * stored fight items from the database in a chest-sized view.
 */
package com.nordedor.command;

import com.nordedor.NordedorBossfight;
import com.nordedor.bossfight.BossfightState;
import com.nordedor.listener.boss.BossListener;
import com.nordedor.util.ConfigUtil;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.checkerframework.checker.nullness.qual.NonNull;

public class BossfightCommand implements CommandExecutor, TabCompleter {
    @Override
    public boolean onCommand(@NonNull CommandSender sender, @NonNull Command command, @NonNull String label, String[] args) {
        if (!(sender instanceof Player player)) {
            Bukkit.getLogger().warning("[NordedorBossfight] Отправитель не является игроком!");
            return false;
        }
        if (!player.hasPermission("nordedorBossfight.admin")) {
            player.sendMessage(ConfigUtil.translateMessage("messages.noPerm"));
            return false;
        }
        if (args.length == 0) {
            player.sendMessage(ConfigUtil.translateMessage("messages.admUsage"));
            return false;
        }

        // Only single-word commands are handled; any other argument count falls through to return
        // true with no message.
        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("stop")) {
                // Both the bar and the state must exist, so a fight that was never started, or was
                // already stopped, reports not found.
                if (NordedorBossfight.getBossfight().getBossfightBar() == null
                        || NordedorBossfight.getBossfight().getState() == null) {
                    player.sendMessage(ConfigUtil.translateMessage("messages.notFound"));
                    return false;
                }
                NordedorBossfight.getBossfight().getBossfightBar().stop();
                // Only in the fighting state are the entities in the boss's world that carry the
                // boss metadata key removed; in other states this scan is skipped.
                if (NordedorBossfight.getBossfight().getState() == BossfightState.FIGHTING) {
                    NordedorBossfight.getBossfight().getBoss().getLocation().getWorld().getEntities().forEach(entity -> {
                        if (entity.hasMetadata(NordedorBossfight.getBossfight().getBoss().getMetaId())) {
                            entity.remove();
                        }
                    });
                }
                // Nulling the bar, state and boss returns the fight to the idle condition that the
                // not-found check tests for. The resets below empty the join list, the counter and
                // the damage totals, so a later fight starts from zero.
                NordedorBossfight.getBossfight().setBossfightBar(null);
                NordedorBossfight.getBossfight().setState(null);
                NordedorBossfight.getBossfight().setBoss(null);
                BossCommand.playerNames.clear();
                BossListener.playerDamage.clear();
                BossCommand.joinedPlayers = 0;
                player.sendMessage(ConfigUtil.translateMessage("messages.stop"));
                return true;
            }

            if (args[0].equalsIgnoreCase("start")) {
                // No state check is made here before the fight object is asked to start.
                player.sendMessage(ConfigUtil.translateMessage("messages.start"));
                NordedorBossfight.getBossfight().startBossfight();
                return true;
            }

            if (args[0].equalsIgnoreCase("reload")) {
                player.sendMessage(ConfigUtil.translateMessage("messages.reload"));
                NordedorBossfight.getInstance().reloadConfig();
                return true;
            }

            if (args[0].equalsIgnoreCase("edit")) {
                player.sendMessage(ConfigUtil.translateMessage("messages.edit"));
                // A 54-slot inventory titled BossFight with no holder is filled from the database;
                // the leftovers returned by addItem are not used, so items past the 54th slot are
                // not shown.
                Inventory inventory = Bukkit.createInventory(null, 54, "BossFight");
                NordedorBossfight.getDbManager().getBossfightItems().forEach(item -> inventory.addItem(item.toItemStack()));
                player.openInventory(inventory);
                return true;
            }


        }
        return true;
    }

    @Override
    public List<String> onTabComplete(@NonNull CommandSender sender, @NonNull Command command, @NonNull String alias, String[] args) {
        // Suggests all four subcommands regardless of the typed prefix or the argument position.
        return Arrays.asList("reload", "start", "stop", "edit");
    }
}
