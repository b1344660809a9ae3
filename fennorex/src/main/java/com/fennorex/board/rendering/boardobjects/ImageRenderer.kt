package com.fennorex.board.rendering.boardobjects

import com.fennorex.board.rendering.BoardObject

/**
 * An image (a file in the images folder) scaled to the object's size.
 */
class ImageRenderer : BoardObject() {
    private var image = ""

    // Set on the pool once the image is read and converted; shown is the frame last reported.
    @Volatile
    private var ready: ByteArray? = null
    private var shown: ByteArray? = null

    override fun initialize() {
        objectSection.getString("image")?.let { image = it }
        val width = width
        val height = height
        plugin.submitToThreadPool {
            ready = plugin.imageProvider.getImage(image)?.let {
                plugin.converter.imageToBytes(it, width, height, boardData.renderProperties)
            }
        }
    }

    override fun isChanged(): Boolean {
        val frame = ready
        if (frame === shown) return false
        shown = frame
        return true
    }

    override fun getNextFrame(): ByteArray? = shown
}
