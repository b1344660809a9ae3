package com.fennorex.board.scripting.functions

import com.fennorex.utility.text.messages.Message
import org.bukkit.entity.Player

/**
 * Takes an amount of an item from the player and pays a price for it; the keys are those of [ItemBuyFunction].
 */
class ItemSellFunction : ItemBuyFunction() {

    override fun run(player: Player?) {
        if (player == null) return
        if (!player.inventory.containsAtLeast(item, item.amount)) {
            plugin.textManager.sendMessage(player, Message.NOT_ENOUGH_ITEMS, replacements)
            return
        }
        player.inventory.removeItem(item.clone())
        plugin.economyHandler.deposit(player, price)
        plugin.textManager.sendMessage(player, Message.ITEM_SOLD, replacements)
    }
}
