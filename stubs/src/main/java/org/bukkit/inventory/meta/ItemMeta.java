// Stand-in for an item's meta; the plugin only copies it from stack to stack.
package org.bukkit.inventory.meta;

public class ItemMeta {
}
