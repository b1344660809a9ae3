/*
 * Removes a board only after its file is deleted. It then removes the display, cancels any render
 * task, drops the registry entry and clears every loaded player's state on the board, and tells
 * the clicking player, if any, how it went.
 */
package com.fennorex.board.scripting.functions

import com.fennorex.board.scripting.BoardFunction
import com.fennorex.utility.text.messages.Error
import com.fennorex.utility.text.messages.Message
import org.bukkit.entity.Player

/**
 * Deletes the board: its saved file, its frames and display, its render task and its data.
 */
class DeleteBoardFunction : BoardFunction() {
    override fun run(player: Player?) {
        val name = boardData.boardName
        // A failed file deletion returns here, so nothing in memory is touched.
        if (!plugin.boardConfigManager.deleteBoard(name)) {
            player?.let { plugin.textManager.sendMessage(it, Error.BOARD_UNDELETABLE) }
            return
        }
        plugin.boardDisplayManager.removeDisplay(boardData.boardDisplay)
        boardData.boardRenderer?.cancel()
        plugin.boardDataProvider.removeBoard(name)
        for (viewer in plugin.playerDataProvider.getPlayers()) viewer.removePlayerBoardData(boardData)
        player?.let { plugin.textManager.sendMessage(it, Message.BOARD_DELETED, mapOf("%name%" to name)) }
    }
}
