/*
 * Parses an item, an amount and a price from the config once, then on each run charges the player
 * in proportion to how much of the stack the inventory took. The replacement map built at setup
 * fills the message placeholders, and after a partial buy its amount and price are overridden with
 * the real figures.
 */
package com.fennorex.board.scripting.functions

import com.cryptomorin.xseries.XMaterial
import com.fennorex.board.scripting.BoardFunction
import com.fennorex.utility.text.messages.Message
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

/**
 * Gives the player an amount of an item (keys item, amount) for a price.
 */
open class ItemBuyFunction : BoardFunction() {
    protected lateinit var item: ItemStack
    protected lateinit var replacements: Map<String, String>
    protected var price = 0.0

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
        if (!plugin.economyHandler.has(player, price)) {
            plugin.textManager.sendMessage(player, Message.NOT_ENOUGH_MONEY, replacements)
            return
        }
        // Only what fits in the inventory is bought and paid for
        val bought = item.amount - player.inventory.addItem(item.clone()).values.sumOf { it.amount }
        // addItem returns what did not fit. With amount 16 at price 8.0 and 4 left over, bought is
        // 12 and paid is 8.0 * 12 / 16 = 6.0.
        val paid = price * bought / item.amount
        plugin.economyHandler.withdraw(player, paid)
        plugin.textManager.sendMessage(player, Message.ITEM_BOUGHT, replacements + mapOf("%amount%" to "$bought", "%price%" to "$paid"))
    }
}
