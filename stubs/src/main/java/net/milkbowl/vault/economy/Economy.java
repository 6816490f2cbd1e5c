// Stand-in for Vault's Economy provider: players' balances.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class Economy {
    private final Map<UUID, Double> balances = new HashMap<>();

    /**
     * Returns nothing here, unlike Vault, whose depositPlayer returns an EconomyResponse.
     */
    public void depositPlayer(Player player, double amount) {
        double balance = balances.merge(player.getUniqueId(), amount, Double::sum);
        System.out.println("[Vault] " + player.getName() + " +" + amount + ", balance " + balance);
    }

    public double getBalance(Player player) {
        return balances.getOrDefault(player.getUniqueId(), 0.0);
    }
}
