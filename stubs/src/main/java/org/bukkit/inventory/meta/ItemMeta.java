// Stand-in for Bukkit's org.bukkit.inventory.meta.ItemMeta interface (standin.StandInItemMeta implements it).
package org.bukkit.inventory.meta;

public interface ItemMeta extends Cloneable {
    boolean hasDisplayName();
    String getDisplayName();
    void setDisplayName(String name);
    ItemMeta clone();
}
