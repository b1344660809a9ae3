// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.board.display

import com.fennorex.FennoRex

class ItemFrameManager(private val plugin: FennoRex) {
    fun clearTasks() { TODO() }
}
