package com.fennorex.data.player

import com.fennorex.FennoRex
import com.fennorex.data.board.BoardDataImplementation
import org.bukkit.Location
import org.bukkit.entity.Player

/**
 * One player's state: the selection corners, the command process they are in and their state on
 * each board. A null player stands for the shared viewer of a global board.
 */
class PlayerDataImplementation(val plugin: FennoRex, override val player: Player?) : PlayerData {
    var firstSelection: Location? = null
    var secondSelection: Location? = null
    override val firstSelectionArmorstand: MutableList<Int> = ArrayList()
    override val secondSelectionArmorstand: MutableList<Int> = ArrayList()

    var inCoordinatesProcess = false
    var inDeletionProcess = false
    var inNameProcess = false
    var inResetProcess = false

    private val boards = HashMap<String, PlayerBoardDataImplementation>()

    fun getPlayerBoardData(boardData: BoardDataImplementation): PlayerBoardDataImplementation {
        val current = boards[boardData.boardName]
        if (current != null && current.boardData === boardData) return current
        return PlayerBoardDataImplementation(this, boardData).also { boards[boardData.boardName] = it }
    }

    /**
     * Drops this player's state on a board, so the next view starts anew.
     */
    fun removePlayerBoardData(boardData: BoardDataImplementation) {
        boards.remove(boardData.boardName)?.currentScene?.setEnabledState(false)
    }

    /**
     * Leaves the current scene on each board, as this state is dropped.
     */
    fun exitScenes() = boards.values.forEach { it.currentScene.setEnabledState(false) }
}
