package com.fennorex.board.rendering

/**
 * Gives a new board object for a name used in board configs, or null for a name it doesn't know.
 */
interface BoardObjectProvider {
    fun getBoardObject(objectName: String): BoardObject?
}
