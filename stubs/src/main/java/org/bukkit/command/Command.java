// Stand-in for a plugin's command: its owner, executor and tab completer; refused while the owner is disabled.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
    private final String name;
    private final JavaPlugin plugin;
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public Command(String name, JavaPlugin plugin) {
        this.name = name;
        this.plugin = plugin;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter tabCompleter) {
        this.tabCompleter = tabCompleter;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Prints and returns false here, where Bukkit's PluginCommand throws a CommandException
        // for a disabled plugin.
        if (!plugin.isEnabled()) {
            System.out.println("Cannot execute command '" + label + "' in plugin " + plugin.getName() + " - plugin is disabled.");
            return false;
        }
        return executor.onCommand(sender, this, label, args);
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        TabCompleter completer = tabCompleter != null ? tabCompleter : (TabCompleter) executor;
        return completer.onTabComplete(sender, this, alias, args);
    }
}
