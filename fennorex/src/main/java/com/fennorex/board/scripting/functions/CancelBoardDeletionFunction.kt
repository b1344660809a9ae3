// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.board.scripting.functions

import com.fennorex.board.scripting.BoardFunction
import org.bukkit.entity.Player

class CancelBoardDeletionFunction : BoardFunction() {
    override fun run(player: Player?) { TODO() }
}
