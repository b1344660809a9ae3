// Stand-in for Bukkit's org.bukkit.inventory.PlayerInventory interface.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    ItemStack getItemInHand();
    ItemStack getItemInMainHand();
    int getHeldItemSlot();
}
