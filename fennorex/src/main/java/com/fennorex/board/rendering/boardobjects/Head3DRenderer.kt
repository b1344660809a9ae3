/*
 * Renders a player head model into a board frame on the plugin thread pool; the frame size
 * defaults to 512 by 512. initialize reads rotation, anti-aliasing and skin settings from the
 * object's configuration section, then submits skin lookup, 3D rendering and byte conversion as
 * one pool task. The task stores the bytes before setting complete, so getNextFrame returns null
 * until the render is done and isChanged reports the finished frame once.
 */
package com.fennorex.board.rendering.boardobjects

import com.fennorex.board.rendering.BoardObject
import com.fennorex.board.rendering.graphics3d.Graphics3D
import com.fennorex.board.rendering.graphics3d.Models
import com.fennorex.board.rendering.graphics3d.Skin

class Head3DRenderer : BoardObject() {

    private var rotationX: Double = 0.0
    private var rotationY: Double = 0.3
    private var rotationZ: Double = 0.0
    private var skin: String = "%player_name%"

    private lateinit var skinTexture: Skin
    private lateinit var skinGraphics: Graphics3D
    // Written by the pool thread, read by the board's
    @Volatile private var skinRender: ByteArray? = null
    @Volatile private var complete: Boolean = false
    @Volatile private var rendered: Boolean = false
    private var antiAliasing: Boolean = false

    init {
        width = 512
        height = 512
    }

    /**
     * Reports a change once, on the first call after each background render finishes. Later calls
     * return false, so the same frame is not reported again.
     */
    override fun isChanged(): Boolean {
        if (!rendered && complete) {
            rendered = true
            return true
        }

        return false
    }

    override fun initialize() {
        objectSection.getString("rotationx")?.let { rotationX = it.toDouble() }
        objectSection.getString("rotationy")?.let { rotationY = it.toDouble() }
        objectSection.getString("rotationz")?.let { rotationZ = it.toDouble() }
        objectSection.getString("antialiasing")?.let { antiAliasing = it.toBoolean() }
        if (objectSection.contains("skin")) skin = objectSection.getString("skin")!!

        plugin.submitToThreadPool {
            skinTexture = plugin.skinProvider.getSkin(playerData, skin)

            // Render at twice the size when anti-aliasing is enabled
            val renderScale: Int = if (antiAliasing) 2 else 1
            // Height is passed before width; with the 512 defaults and anti-aliasing on, both
            // become 1024, and the converter then receives the unscaled width and height.
            skinGraphics = plugin.graphicsProvider.getGraphics(
                Models.HEAD,
                renderScale*height,
                renderScale*width,
                rotationX,
                rotationY,
                rotationZ,
                0.0,
                0.0,
                0.8)
            skinRender = plugin.converter.imageToBytes(skinGraphics.renderModel(skinTexture.image), width, height, boardData.renderProperties)

            // rendered is cleared before complete is set, so a reader that sees complete as true
            // also sees rendered as false and reports the frame.
            rendered = false
            complete = true
        }
    }

    override fun getNextFrame(): ByteArray? {
        if (!complete) return null

        return skinRender
    }

}
