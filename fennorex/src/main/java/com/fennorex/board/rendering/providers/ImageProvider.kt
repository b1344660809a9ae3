// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.board.rendering.providers

import com.fennorex.FennoRex

class ImageProvider(private val plugin: FennoRex) {
    fun clearImages() { TODO() }
}
