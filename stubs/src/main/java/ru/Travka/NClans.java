// Stand-in for the NClans plugin: clans by name and the clan each player is in.
package ru.Travka;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.Travka.clans.Clan;

public class NClans extends JavaPlugin {
    private static NClans instance;
    private final Map<String, Clan> clans = new HashMap<>();
    private final Map<String, Clan> playerClans = new HashMap<>();

    @Override
    public void onEnable() {
        instance = this;
    }

    public static NClans getInstance() {
        return instance;
    }

    public NClans getClanManager() {
        return this;
    }

    public Clan getPlayerClan(Player player) {
        return playerClans.get(player.getName());
    }

    public void joinClan(Player player, String clanName) {
        playerClans.put(player.getName(), clans.computeIfAbsent(clanName, Clan::new));
    }
}
