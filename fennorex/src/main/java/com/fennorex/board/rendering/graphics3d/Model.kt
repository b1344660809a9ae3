package com.fennorex.board.rendering.graphics3d

import java.io.InputStream

/**
 * A 3D model as OBJ text.
 */
interface Model {
    fun getModelStream(): InputStream
    fun getModelStreamAsString(): String
}
