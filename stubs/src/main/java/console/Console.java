// Stand-in for the Bukkit server's console: starts the server with the plugin of plugin.yml and plays it from typed lines.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import ru.Travka.NClans;

public class Console {
    private final CommandSender consoleSender = new CommandSender() {
    };
    private final Server server;
    private final JavaPlugin plugin;

    public Console(File pluginsFolder, List<String> without) throws ReflectiveOperationException {
        server = new Server(pluginsFolder);
        Bukkit.setServer(server);
        if (!without.contains("Vault")) {
            server.getServicesManager().register(Economy.class, new Economy());
            enable("Vault", new JavaPlugin());
        }
        if (!without.contains("PlayerPoints")) {
            enable("PlayerPoints", new PlayerPoints());
        }
        if (!without.contains("NClans")) {
            enable("NClans", new NClans());
        }
        FileConfiguration description = new FileConfiguration(Console.class.getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
        ((Map<?, ?>) description.get("commands")).keySet().forEach(name -> server.addCommand(new Command((String) name, plugin)));
        enable(description.getString("name"), plugin);
    }

    private void enable(String name, JavaPlugin plugin) {
        plugin.init(name, new File(server.getPluginsFolder(), name));
        server.getPluginManager().enablePlugin(plugin);
    }

    public void handle(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "", "#" -> {
                }
                case "join" -> server.addPlayer(words[1], words.length > 2 && words[2].equals("op"));
                case "armor" -> player(words[1]).getInventory().setArmorContents(Arrays.stream(new String[]{"_BOOTS", "_LEGGINGS", "_CHESTPLATE", "_HELMET"})
                        .map(piece -> new ItemStack(Material.valueOf(words[2] + piece), 1)).toArray(ItemStack[]::new));
                case "hit" -> boss(player(words[1])).damage(Double.parseDouble(words[2]), player(words[1]));
                case "bite" -> player(words[1]).damage(0, boss(player(words[1])));
                case "put" -> player(words[1]).getOpenInventory().getTopInventory().addItem(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
                case "close" -> player(words[1]).closeInventory();
                case "clan" -> NClans.getInstance().joinClan(player(words[1]), words[2]);
                case "tick" -> server.getScheduler().tick(Long.parseLong(words[1]));
                case "status" -> status();
                default -> command(words);
            }
        } catch (RuntimeException e) {
            System.out.println("Error: " + e);
        }
    }

    private void command(String[] words) {
        int at = words[0].equals("tab") ? 2 : words[0].startsWith("/") ? 0 : 1;
        CommandSender sender = at == 0 ? consoleSender : player(words[at - 1]);
        String label = words[at].substring(1);
        String[] args = Arrays.copyOfRange(words, at + 1, words.length);
        Command command = server.getPluginCommand(label);
        if (at == 2) {
            System.out.println(command.tabComplete(sender, label, args.length == 0 ? new String[]{""} : args));
            return;
        }
        if (sender instanceof Player player) {
            // This stub event cannot be cancelled, so the command always runs; Bukkit skips the
            // command of a cancelled PlayerCommandPreprocessEvent.
            server.getPluginManager().callEvent(new PlayerCommandPreprocessEvent(player, String.join(" ", Arrays.copyOfRange(words, at, words.length))));
        }
        if (command == null) {
            // Printed to standard output here, whereas Bukkit tells the sender the command is
            // unknown.
            System.out.println("Unknown command: /" + label);
        } else {
            command.execute(sender, label, args);
        }
    }

    private Player player(String name) {
        Player player = Bukkit.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return player;
    }

    private LivingEntity boss(Player player) {
        return (LivingEntity) player.getLocation().getWorld().getEntities().stream()
                .filter(e -> e instanceof LivingEntity && !(e instanceof Player)).findFirst()
                .orElseThrow(() -> new IllegalStateException("no boss in " + player.getLocation().getWorld().getName()));
    }

    private void status() {
        Economy economy = server.getServicesManager().load(Economy.class);
        PlayerPoints points = (PlayerPoints) server.getPluginManager().getPlugin("PlayerPoints");
        for (World world : server.getWorlds()) {
            for (Entity entity : world.getEntities()) {
                String line = entity.getName() + " at " + entity.getLocation();
                if (entity instanceof LivingEntity living) {
                    line += " health " + living.getHealth() + "/" + living.getMaxHealth() + " effects " + living.getActivePotionEffects();
                }
                if (entity instanceof Player player) {
                    line += (economy == null ? "" : " balance " + economy.getBalance(player)) + (points == null ? "" : " points " + points.look(player.getUniqueId()));
                }
                if (entity instanceof Item item) {
                    line += " " + item.getItemStack();
                }
                System.out.println(line + " velocity " + entity.getVelocity() + (entity.isGlowing() ? " glowing" : ""));
            }
        }
        for (BossBar bar : server.getBossBars()) {
            if (bar.isVisible()) {
                System.out.println(ChatColor.stripColor(bar.toString()));
            }
        }
    }

    /**
     * Disables only the plugin from plugin.yml, whereas a real server shutdown disables every
     * plugin.
     */
    public void stop() {
        server.getPluginManager().disablePlugin(plugin);
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Console console = new Console(new File("plugins"), List.of(args));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (System.console() == null) {
                System.out.println("> " + line);
            }
            console.handle(line);
        }
        console.stop();
    }
}
