// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.board.rendering.boardobjects

import com.fennorex.board.interaction.BoardInteractEventListener
import com.fennorex.board.interaction.BoardInteraction
import com.fennorex.board.rendering.BoardObject

class BoardButton : BoardObject(), BoardInteractEventListener {
    var cornerRadius = 0
    override fun registerInteraction(interaction: BoardInteraction, x: Double, y: Double): Boolean { TODO() }

    override fun initialize() { TODO() }
    override fun isChanged(): Boolean { TODO() }
    override fun getNextFrame(): ByteArray? { TODO() }
}
