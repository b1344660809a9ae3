// Stand-in for Bukkit's org.bukkit.inventory.InventoryView: an open window.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
    public abstract HumanEntity getPlayer();
}
