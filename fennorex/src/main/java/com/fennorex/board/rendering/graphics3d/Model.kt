// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.board.rendering.graphics3d

import java.io.InputStream

interface Model {
    fun getModelStream(): InputStream
    fun getModelStreamAsString(): String
}
