package com.fennorex.board.rendering

/**
 * A map-colour image that board objects are drawn on, row by row (index y * width + x). Its origin
 * is the board pixel that its top left corner shows.
 */
class RenderCanvas(val width: Int, val height: Int, val originX: Int = 0, val originY: Int = 0) {
    val bytes = ByteArray(width * height)

    /**
     * Draws an object's frame (its width by height map colours) at the object's place. The
     * transparent map colours (0 to 3) leave what is below.
     */
    fun drawOnImage(image: ByteArray?, boardObject: BoardObject) {
        if (image == null) return
        val objectWidth = boardObject.width
        val objectHeight = boardObject.height
        if (image.size < objectWidth * objectHeight) return
        val left = boardObject.x - originX
        val top = boardObject.y - originY
        for (row in maxOf(0, -top) until minOf(objectHeight, height - top)) {
            for (column in maxOf(0, -left) until minOf(objectWidth, width - left)) {
                val color = image[row * objectWidth + column]
                if ((color.toInt() and 0xFF) >= 4) bytes[(top + row) * width + left + column] = color
            }
        }
    }
}
