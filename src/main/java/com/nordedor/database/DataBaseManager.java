/*
 * Keeps item materials and amounts in an SQLite file named database.db in the plugin's data
 * folder, opening a fresh connection for each call. The constructor creates the folder and the
 * items table, so it runs before any load or save. getBossfightItems maps each row to a
 * BossfightItem, and saveItems rewrites the whole table from an item array in one transaction. SQL
 * errors are logged as warnings and are not thrown to the caller.
 */
package com.nordedor.database;

import com.nordedor.NordedorBossfight;
import com.nordedor.bossfight.dto.BossfightItem;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class DataBaseManager {
    private final String url;

    public DataBaseManager(NordedorBossfight plugin) {
        plugin.getDataFolder().mkdirs();
        // The URL is the file's path after the jdbc:sqlite: prefix, and SQLite creates the file on
        // the first connect.
        this.url = "jdbc:sqlite:" + new File(plugin.getDataFolder(), "database.db").getPath();

        try (Connection connection = DriverManager.getConnection(url); Statement statement = connection.createStatement()) {
            statement.execute("CREATE TABLE IF NOT EXISTS items (material TEXT NOT NULL, amount INTEGER NOT NULL)");
        } catch (SQLException e) {
            Bukkit.getLogger().warning("[NordedorBossfight] Не удалось создать базу данных: " + e.getMessage());
        }
    }

    public List<BossfightItem> getBossfightItems() {
        List<BossfightItem> items = new ArrayList<>();
        try (Connection connection = DriverManager.getConnection(url);
             ResultSet result = connection.createStatement().executeQuery("SELECT material, amount FROM items")) {
            while (result.next()) {
                // Material.valueOf needs the stored text to be an exact enum name, which saveItems
                // writes with name().
                items.add(new BossfightItem(Material.valueOf(result.getString("material")), result.getInt("amount")));
            }
        } catch (SQLException e) {
            Bukkit.getLogger().warning("[NordedorBossfight] Не удалось загрузить лут: " + e.getMessage());
        }
        // On an SQL error, the rows read before it are still returned.
        return items;
    }

    public void saveItems(ItemStack[] items) {
        try (Connection connection = DriverManager.getConnection(url)) {
            // With autocommit off, the delete and the inserts take effect together, at the commit.
            connection.setAutoCommit(false);
            connection.createStatement().executeUpdate("DELETE FROM items");
            PreparedStatement statement = connection.prepareStatement("INSERT INTO items (material, amount) VALUES (?, ?)");
            for (ItemStack item : items) {
                // Empty slots come through as null and are skipped, so they leave no row.
                if (item != null) {
                    statement.setString(1, item.getType().name());
                    statement.setInt(2, item.getAmount());
                    statement.executeUpdate();
                }
            }
            connection.commit();
        } catch (SQLException e) {
            Bukkit.getLogger().warning("[NordedorBossfight] Не удалось сохранить лут: " + e.getMessage());
        }
    }
}
