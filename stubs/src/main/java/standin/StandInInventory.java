// Stand-in for CraftBukkit's CraftInventoryPlayer: 36 slots and the held one; items given out are the stored ones (mirrors).
package standin;

import java.util.HashMap;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
    private final ItemStack[] items = new ItemStack[36];
    private int held;

    private static boolean empty(ItemStack item) { return item == null || item.getType() == Material.AIR || item.getAmount() <= 0; }

    @Override public synchronized ItemStack getItem(int index) { return empty(items[index]) ? null : items[index]; }
    @Override public synchronized void setItem(int index, ItemStack item) { items[index] = empty(item) ? null : item.clone(); }
    @Override public synchronized ItemStack[] getContents() { return items.clone(); }
    @Override public synchronized void clear() { java.util.Arrays.fill(items, null); }

    @Override
    public synchronized HashMap<Integer, ItemStack> addItem(ItemStack... toAdd) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < toAdd.length; i++) {
            ItemStack item = toAdd[i].clone();
            for (int slot = 0; slot < items.length && item.getAmount() > 0; slot++) {
                if (!empty(items[slot]) && items[slot].isSimilar(item) && items[slot].getAmount() < item.getMaxStackSize()) {
                    int moved = Math.min(item.getAmount(), item.getMaxStackSize() - items[slot].getAmount());
                    items[slot].setAmount(items[slot].getAmount() + moved);
                    item.setAmount(item.getAmount() - moved);
                }
            }
            for (int slot = 0; slot < items.length && item.getAmount() > 0; slot++) {
                if (empty(items[slot])) {
                    items[slot] = item.clone();
                    items[slot].setAmount(Math.min(item.getAmount(), item.getMaxStackSize()));
                    item.setAmount(item.getAmount() - items[slot].getAmount());
                }
            }
            if (item.getAmount() > 0) leftover.put(i, item);
        }
        return leftover;
    }

    @Override
    public synchronized HashMap<Integer, ItemStack> removeItem(ItemStack... toRemove) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < toRemove.length; i++) {
            int left = toRemove[i].getAmount();
            for (int slot = 0; slot < items.length && left > 0; slot++) {
                if (!empty(items[slot]) && items[slot].isSimilar(toRemove[i])) {
                    int taken = Math.min(left, items[slot].getAmount());
                    items[slot].setAmount(items[slot].getAmount() - taken);
                    if (items[slot].getAmount() == 0) items[slot] = null;
                    left -= taken;
                }
            }
            if (left > 0) {
                ItemStack rest = toRemove[i].clone();
                rest.setAmount(left);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    @Override
    public synchronized boolean contains(Material material, int amount) {
        for (ItemStack item : items) if (!empty(item) && item.getType() == material) amount -= item.getAmount();
        return amount <= 0;
    }

    @Override
    public synchronized boolean containsAtLeast(ItemStack item, int amount) {
        if (item == null) return false;
        for (ItemStack stack : items) if (!empty(stack) && stack.isSimilar(item)) amount -= stack.getAmount();
        return amount <= 0;
    }

    @Override
    public synchronized int first(Material material) {
        for (int slot = 0; slot < items.length; slot++) if (!empty(items[slot]) && items[slot].getType() == material) return slot;
        return -1;
    }

    // Air when the hand is empty, as in Bukkit
    @Override public synchronized ItemStack getItemInHand() { return empty(items[held]) ? new ItemStack(Material.AIR, 0) : items[held]; }
    @Override public ItemStack getItemInMainHand() { return getItemInHand(); }
    @Override public synchronized int getHeldItemSlot() { return held; }

    // How the host prints an item: TYPE[:DAMAGE] xAMOUNT ['name']
    static String describe(ItemStack item) {
        if (empty(item)) return "empty";
        String name = item.getItemMeta().hasDisplayName() ? " '" + org.bukkit.ChatColor.stripColor(item.getItemMeta().getDisplayName()) + "'" : "";
        return item.getType() + (item.getDurability() != 0 ? ":" + item.getDurability() : "") + " x" + item.getAmount() + name;
    }
}
