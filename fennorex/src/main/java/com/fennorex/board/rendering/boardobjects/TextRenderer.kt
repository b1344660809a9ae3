// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.board.rendering.boardobjects

import com.fennorex.board.rendering.BoardObject

class TextRenderer : BoardObject() {
    var text = ""
    var alignment = "left"
    var fontSize = 12
    var antiAliasing = false

    override fun initialize() { TODO() }
    override fun isChanged(): Boolean { TODO() }
    override fun getNextFrame(): ByteArray? { TODO() }
}
