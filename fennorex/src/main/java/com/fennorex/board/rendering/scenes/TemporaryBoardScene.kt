/*
 * A scene that always yields an empty image and ignores enable or disable requests.
 */
package com.fennorex.board.rendering.scenes

import com.fennorex.data.board.BoardDataImplementation

class TemporaryBoardScene(val boardData: BoardDataImplementation) : BoardScene(boardData) {

    /**
     * One zero byte per pixel, so a 128 by 128 canvas gives 16384 bytes.
     */
    override fun getImage(): ByteArray {
        // blank canvas
        return ByteArray(canvasWidth * canvasHeight)
    }

    override fun setEnabledState(enabled: Boolean) {
    }
}
