// Stand-in for Bukkit's org.bukkit.inventory.PlayerInventory interface (with Inventory's members).
package org.bukkit.inventory;

import java.util.HashMap;

/**
 * Holds only a few of the many members of Bukkit's inventory interface.
 */
public interface PlayerInventory {
    ItemStack getItem(int index);
    HashMap<Integer, ItemStack> addItem(ItemStack... items) throws IllegalArgumentException;
    HashMap<Integer, ItemStack> removeItem(ItemStack... items) throws IllegalArgumentException;
    boolean containsAtLeast(ItemStack item, int amount);
    int getHeldItemSlot();
}
