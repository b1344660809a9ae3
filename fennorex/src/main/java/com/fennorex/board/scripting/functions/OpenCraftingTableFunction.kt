/*
 * Forces a crafting window open for the player, and does nothing without a player.
 */
package com.fennorex.board.scripting.functions

import com.fennorex.board.scripting.BoardFunction
import org.bukkit.entity.Player

class OpenCraftingTableFunction : BoardFunction() {
    override fun run(player: Player?) {
        player?.openWorkbench(null, true)
    }
}
