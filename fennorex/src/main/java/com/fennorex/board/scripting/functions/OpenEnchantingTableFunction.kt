/*
 * Forces an enchanting window open for the player, and does nothing without a player.
 */
package com.fennorex.board.scripting.functions

import com.fennorex.board.scripting.BoardFunction
import org.bukkit.entity.Player

class OpenEnchantingTableFunction : BoardFunction() {
    override fun run(player: Player?) {
        player?.openEnchanting(null, true)
    }
}
