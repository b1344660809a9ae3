package com.fennorex.board.rendering.scenes

import com.fennorex.board.interaction.BoardInteraction
import com.fennorex.board.rendering.BoardObject
import com.fennorex.board.rendering.RenderCanvas
import com.fennorex.data.board.BoardDataImplementation

/**
 * One scene of a board: its top objects, drawn in order on a canvas the size of the board.
 */
open class BoardScene(boardData: BoardDataImplementation) {
    val boardObjects: LinkedHashMap<String, BoardObject> = LinkedHashMap()
    val canvasWidth: Int = boardData.boardLocation.pixelWidth
    val canvasHeight: Int = boardData.boardLocation.pixelHeight

    open fun getImage(): ByteArray {
        val canvas = RenderCanvas(canvasWidth, canvasHeight)
        for (boardObject in boardObjects.values) boardObject.renderObject(canvas)
        return canvas.bytes
    }

    /**
     * Enabling a scene enters its objects, disabling exits them.
     */
    open fun setEnabledState(enabled: Boolean) {
        for (boardObject in boardObjects.values) {
            if (enabled) boardObject.enter() else boardObject.exit()
        }
    }

    /**
     * Every object is asked, so each clears its own change flag.
     */
    fun hasChanged(): Boolean {
        var changed = false
        for (boardObject in boardObjects.values) {
            if (boardObject.hasChanged()) changed = true
        }
        return changed
    }

    fun interact(interaction: BoardInteraction, x: Double, y: Double): Boolean {
        return boardObjects.values.any { it.interact(interaction, x, y) }
    }

    /**
     * Finds an object of this scene by its name, children included.
     */
    fun findObject(name: String): BoardObject? {
        var objects: Collection<BoardObject> = boardObjects.values
        boardObjects[name]?.let { return it }
        while (objects.isNotEmpty()) {
            objects.firstNotNullOfOrNull { it.children[name] }?.let { return it }
            objects = objects.flatMap { it.children.values }
        }
        return null
    }
}
