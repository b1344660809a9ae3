// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.board.rendering

import com.fennorex.FennoRex
import com.fennorex.data.board.BoardDataImplementation

class BoardRenderer(private val plugin: FennoRex) {
    fun clearRenderer() { TODO() }
    fun renderBoard(boardData: BoardDataImplementation) { TODO() }
    fun renderGlobalBoard(boardData: BoardDataImplementation) { TODO() }
}
