/*
 * Handles the player command for joining or leaving a boss fight, allowed only while the fight is
 * waiting for players. Joining needs a full matching armor set, teleports the player to the
 * configured arena point and records the name. Leaving teleports the player to the configured
 * spawn point and removes the name. The static counter and name list are shared with the admin
 * command, which clears them on stop, and with the command listener, which shrinks them when a
 * joined player uses spawn or home commands.
 */
package com.nordedor.command;

import com.nordedor.NordedorBossfight;
import com.nordedor.bossfight.BossfightState;
import com.nordedor.util.ConfigUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.checkerframework.checker.nullness.qual.NonNull;

public class BossCommand implements CommandExecutor, TabCompleter {

    /**
     * Kept in step with playerNames by hand: each add or remove of a name, here or in other
     * classes, is paired with a ++ or --.
     */
    public static int joinedPlayers = 0;
    public static final List<String> playerNames = new ArrayList<>();
    /**
     * The slot order helmet, chestplate, leggings, boots must match the index checks in hasArmor.
     */
    private final Material[] NETHERITE_ARMOR = new Material[]{Material.NETHERITE_HELMET, Material.NETHERITE_CHESTPLATE, Material.NETHERITE_LEGGINGS, Material.NETHERITE_BOOTS};
    private final Material[] DIAMOND_ARMOR = new Material[]{Material.DIAMOND_HELMET, Material.DIAMOND_CHESTPLATE, Material.DIAMOND_LEGGINGS, Material.DIAMOND_BOOTS};

    @Override
    public boolean onCommand(@NonNull CommandSender sender, @NonNull Command command, @NonNull String label, String[] args) {
        // Senders other than players are refused with a log warning, because the command teleports
        // and inspects a Player.
        if (!(sender instanceof Player player)) {
            Bukkit.getLogger().warning("[NordedorBossfight] Отправитель не является игроком!");
            return false;
        }

        if (args.length == 0) {
            player.sendMessage(ConfigUtil.translateMessage("messages.usage"));
            return false;
        }

        if (args[0].equalsIgnoreCase("join")) {
            if (NordedorBossfight.getBossfight().getState() != BossfightState.WAITING_PLAYERS) {
                player.sendMessage(ConfigUtil.translateMessage("messages.notEvent"));
                return false;
            }
            // A second join by a listed player fails without a message, so the counter is not
            // raised twice.
            if (playerNames.contains(player.getName())) {
                return false;
            }
            // The set must be all netherite or all diamond; a netherite helmet worn with diamond
            // pieces fails both checks.
            if (!hasArmor(player, NETHERITE_ARMOR) && !hasArmor(player, DIAMOND_ARMOR)) {
                player.sendMessage(ConfigUtil.translateMessage("messages.needArmor"));
                return false;
            }
            // The coordinates are read from the config as whole numbers, so the player lands on
            // the block corner at those values.
            player.teleport(new Location(
                    Bukkit.getWorld(NordedorBossfight.getInstance().getConfig().getString("playerTpLoc.world")),
                    NordedorBossfight.getInstance().getConfig().getInt("playerTpLoc.x"),
                    NordedorBossfight.getInstance().getConfig().getInt("playerTpLoc.y"),
                    NordedorBossfight.getInstance().getConfig().getInt("playerTpLoc.z")
            ));
            joinedPlayers++;
            playerNames.add(player.getName());

            return true;
        }

        // Leaving is allowed only before the fight starts and only for listed players, and neither
        // refusal sends a message.
        if (args[0].equalsIgnoreCase("leave")) {
            if (NordedorBossfight.getBossfight().getState() != BossfightState.WAITING_PLAYERS) {
                return false;
            }
            if (!playerNames.contains(player.getName())) {
                return false;
            }
            player.teleport(new Location(
                    Bukkit.getWorld(NordedorBossfight.getInstance().getConfig().getString("spawnLoc.world")),
                    NordedorBossfight.getInstance().getConfig().getInt("spawnLoc.x"),
                    NordedorBossfight.getInstance().getConfig().getInt("spawnLoc.y"),
                    NordedorBossfight.getInstance().getConfig().getInt("spawnLoc.z")
            ));
            joinedPlayers--;
            playerNames.remove(player.getName());
            return true;
        }

        // Unknown subcommands return true, so Bukkit shows no usage text for them.
        return true;
    }

    /**
     * Each slot is null-checked before its type is compared, so an empty slot gives false.
     */
    private boolean hasArmor(Player player, Material[] armor) {
        return player.getInventory().getHelmet() != null
                && player.getInventory().getHelmet().getType() == armor[0]
                && player.getInventory().getChestplate() != null
                && player.getInventory().getChestplate().getType() == armor[1]
                && player.getInventory().getLeggings() != null
                && player.getInventory().getLeggings().getType() == armor[2]
                && player.getInventory().getBoots() != null
                && player.getInventory().getBoots().getType() == armor[3];
    }

    @Override
    public List<String> onTabComplete(@NonNull CommandSender sender, @NonNull Command command, @NonNull String alias, String[] args) {
        // Offers both subcommands at every argument position, whatever has already been typed.
        return Arrays.asList("join", "leave");
    }
}
