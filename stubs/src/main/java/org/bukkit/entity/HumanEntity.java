// Stand-in for Bukkit's org.bukkit.entity.HumanEntity interface.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity {
    String getName();
    PlayerInventory getInventory();
    ItemStack getItemInHand();
    InventoryView openWorkbench(Location location, boolean force);
    InventoryView openEnchanting(Location location, boolean force);
    void closeInventory();
}
