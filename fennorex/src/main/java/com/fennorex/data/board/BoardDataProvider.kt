// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.data.board

import com.fennorex.FennoRex

class BoardDataProvider(private val plugin: FennoRex) {
    fun getBoardNames(): List<String> { TODO() }
    fun getBoard(name: String): BoardDataImplementation? { TODO() }
    fun clearBoards() { TODO() }
}
