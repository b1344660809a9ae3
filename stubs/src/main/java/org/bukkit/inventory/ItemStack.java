// Stand-in for Bukkit's org.bukkit.inventory.ItemStack: type, amount, durability and meta.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import standin.StandInItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1, (short) 0); }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public short getDurability() { return durability; }
    public void setDurability(short durability) { this.durability = durability; }
    public boolean hasItemMeta() { return meta != null && !meta.equals(StandInItemMeta.of(type)); }

    // A copy, as in Bukkit; setItemMeta stores the changes
    public ItemMeta getItemMeta() { return meta == null ? StandInItemMeta.of(type) : meta.clone(); }

    /**
     * Always returns true, where Bukkit returns false for meta the item's type cannot take.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    /**
     * A null stack throws here, where Bukkit returns false.
     */
    public boolean isSimilar(ItemStack stack) {
        return type == stack.type && durability == stack.durability && Objects.equals(getItemMeta(), stack.getItemMeta());
    }

    /**
     * Bukkit's clone also clones the meta.
     */
    @Override
    public ItemStack clone() {
        // The meta is never changed in place, so copies may share it
        try { return (ItemStack) super.clone(); } catch (CloneNotSupportedException e) { throw new Error(e); }
    }
}
