package com.fennorex.board.rendering.boardobjects

import com.fennorex.board.rendering.BoardObject

/**
 * An animated GIF scaled to the object's size, looping while [playing]. Frames change by the
 * clock, checked each time the board is rendered.
 */
class GifRenderer : BoardObject() {
    var playing = true

    private var gif = ""

    // Each frame's map colours with its delay in milliseconds, set once the pool has them.
    @Volatile
    private var frames: List<Pair<ByteArray, Int>>? = null
    private var index = 0
    private var nextFrameAt = 0L
    private var shown: ByteArray? = null

    override fun initialize() {
        objectSection.getString("gif")?.let { gif = it }
        val width = width
        val height = height
        plugin.submitToThreadPool {
            val loaded = plugin.gifProvider.getGif(gif) ?: return@submitToThreadPool
            frames = loaded.frames.map { plugin.converter.imageToBytes(it, width, height, boardData.renderProperties) }
                .zip(loaded.delays)
        }
    }

    override fun isChanged(): Boolean {
        val frames = frames ?: return false
        if (index >= frames.size) index = 0
        val now = System.currentTimeMillis()
        if (playing && now >= nextFrameAt) {
            if (shown != null) index = (index + 1) % frames.size
            nextFrameAt = now + frames[index].second
        }
        if (shown === frames[index].first) return false
        shown = frames[index].first
        return true
    }

    override fun getNextFrame(): ByteArray? = shown
}
