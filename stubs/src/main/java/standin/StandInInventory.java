// Stand-in for CraftBukkit's CraftInventoryPlayer: 36 slots, the first one held; items given out are the stored ones (mirrors).
package standin;

import java.util.HashMap;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
    private static final int STACK = 64;
    private final ItemStack[] items = new ItemStack[36];

    private static boolean empty(ItemStack item) { return item == null || item.getType() == Material.AIR || item.getAmount() <= 0; }

    @Override public synchronized ItemStack getItem(int index) { return empty(items[index]) ? null : items[index]; }
    /**
     * Always slot 0 here, where Bukkit gives the hotbar slot the player has selected.
     */
    @Override public int getHeldItemSlot() { return 0; }

    // Onto similar stacks first, then into empty slots
    @Override
    public synchronized HashMap<Integer, ItemStack> addItem(ItemStack... toAdd) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < toAdd.length; i++) {
            ItemStack item = toAdd[i].clone();
            for (boolean fill : new boolean[] {true, false}) {
                for (int slot = 0; slot < items.length && item.getAmount() > 0; slot++) {
                    if (fill ? empty(items[slot]) || !items[slot].isSimilar(item) : !empty(items[slot])) continue;
                    if (!fill) {
                        items[slot] = item.clone();
                        items[slot].setAmount(0);
                    }
                    // Every item stacks to 64 here, whereas Bukkit caps each stack at its
                    // material's maximum stack size, such as 16 for ender pearls.
                    int moved = Math.min(item.getAmount(), STACK - items[slot].getAmount());
                    items[slot].setAmount(items[slot].getAmount() + moved);
                    item.setAmount(item.getAmount() - moved);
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
            ItemStack rest = toRemove[i].clone();
            for (int slot = 0; slot < items.length && rest.getAmount() > 0; slot++) {
                if (empty(items[slot]) || !items[slot].isSimilar(rest)) continue;
                int taken = Math.min(rest.getAmount(), items[slot].getAmount());
                items[slot].setAmount(items[slot].getAmount() - taken);
                rest.setAmount(rest.getAmount() - taken);
            }
            if (rest.getAmount() > 0) leftover.put(i, rest);
        }
        return leftover;
    }

    @Override
    public synchronized boolean containsAtLeast(ItemStack item, int amount) {
        for (ItemStack stack : items) if (!empty(stack) && stack.isSimilar(item)) amount -= stack.getAmount();
        return amount <= 0;
    }

    // How the host prints an item: TYPE[:DAMAGE] xAMOUNT ['name']
    static String describe(ItemStack item) {
        if (empty(item)) return "empty";
        String name = item.getItemMeta().hasDisplayName() ? " '" + ChatColor.stripColor(item.getItemMeta().getDisplayName()) + "'" : "";
        return item.getType() + (item.getDurability() != 0 ? ":" + item.getDurability() : "") + " x" + item.getAmount() + name;
    }
}
