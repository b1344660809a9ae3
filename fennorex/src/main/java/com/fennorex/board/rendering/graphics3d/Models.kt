/*
 * Enumerates bundled OBJ model resources. Each entry opens its classpath path as a stream on
 * demand, and getModelStreamAsString returns the path itself, not the file contents.
 */
package com.fennorex.board.rendering.graphics3d

import java.io.InputStream

enum class Models(private val path: String): Model {
    HEAD("/com/fennorex/board/rendering/graphics3d/resources/head.obj"), NORMAL("/com/fennorex/board/rendering/graphics3d/resources/steve.obj"),
    SLIM("/com/fennorex/board/rendering/graphics3d/resources/alex.obj");

    override fun getModelStream(): InputStream {
        return javaClass.getResourceAsStream(path)
    }

    override fun getModelStreamAsString(): String {
        return path
    }
}
