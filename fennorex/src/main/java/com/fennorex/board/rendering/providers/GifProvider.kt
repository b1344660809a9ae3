// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.board.rendering.providers

import com.fennorex.FennoRex

class GifProvider(private val plugin: FennoRex) {
    fun clearGifs() { TODO() }
}
