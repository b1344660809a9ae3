package com.fennorex.board.scripting.functions

import com.fennorex.board.scripting.BoardFunction
import org.bukkit.entity.Player

/**
 * Gives the board back as it was: the scene shown before the deletion scene.
 */
class CancelBoardDeletionFunction : BoardFunction() {
    override fun run(player: Player?) {
        playerBoardData.previousScene?.let { playerBoardData.showScene(it) }
    }
}
