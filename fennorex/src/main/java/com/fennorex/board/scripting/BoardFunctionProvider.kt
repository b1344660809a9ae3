package com.fennorex.board.scripting

/**
 * Gives a new board function for a name used in board configs, or null for a name it doesn't know.
 */
interface BoardFunctionProvider {
    fun getBoardFunction(function: String): BoardFunction?
}
