package com.fennorex.board.scripting.functions

import com.cryptomorin.xseries.XMaterial
import com.fennorex.board.scripting.BoardFunction
import com.fennorex.utility.text.messages.Message
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

/**
 * Takes an amount of an item from the player and pays a price for it.
 */
class ItemSellFunction : BoardFunction() {
    private lateinit var item: ItemStack
    private lateinit var replacements: Map<String, String>
    private var price = 0.0

    override fun initialize() {
        val name = functionSection.getString("item", "")!!
        val material = XMaterial.matchXMaterial(name).orElse(null)
        item = material?.parseItem() ?: throw IllegalArgumentException("unknown item '$name'")
        item.amount = functionSection.getInt("amount", 1)
        price = functionSection.getDouble("price")
        replacements = mapOf("%item%" to material.toString(), "%amount%" to item.amount.toString(), "%price%" to price.toString())
    }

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
