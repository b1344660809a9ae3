// Stand-in for Bukkit's org.bukkit.inventory.InventoryView: an open window.
package org.bukkit.inventory;

public abstract class InventoryView {}
