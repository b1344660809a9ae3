/*
 * Keeps the loaded boards in a map keyed by name, so adding a board under an existing name
 * replaces it. Clearing first disables the current scene of each board's shared global state.
 */
package com.fennorex.data.board

import com.fennorex.FennoRex

/**
 * The loaded boards by name.
 */
class BoardDataProvider(private val plugin: FennoRex) {
    private val boards = HashMap<String, BoardDataImplementation>()

    fun getBoardNames(): List<String> = boards.keys.sorted()

    fun getBoard(name: String): BoardDataImplementation? = boards[name]

    fun addBoard(boardData: BoardDataImplementation) {
        boards[boardData.boardName] = boardData
    }

    fun removeBoard(name: String) {
        boards.remove(name)
    }

    fun clearBoards() {
        boards.values.forEach { it.globalPlayerBoardData?.currentScene?.setEnabledState(false) }
        boards.clear()
    }
}
