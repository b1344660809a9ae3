package com.fennorex.board.rendering.boardobjects

import com.fennorex.board.rendering.BoardObject
import com.fennorex.board.rendering.scenes.BoardScene

/**
 * The top parent of a scene's objects: it draws nothing, sits at the board's top left corner and
 * ends the lookups that objects pass up to their parents.
 */
class SceneRootRenderer(private val scene: BoardScene? = null) : BoardObject() {
    override val x: Int
        get() = 0
    override val y: Int
        get() = 0

    override val boardScene: BoardScene
        get() = scene ?: playerBoardData.currentScene

    override val hoverPosition: DoubleArray?
        get() = playerBoardData.hoverPosition

    override fun initialize() {}

    override fun isChanged(): Boolean = false

    override fun getNextFrame(): ByteArray? = null
}
