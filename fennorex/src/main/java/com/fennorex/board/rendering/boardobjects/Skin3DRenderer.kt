/*
 * Renders a full player skin model into a board frame using the plugin thread pool, defaulting to
 * a 512 by 512 frame. Configuration supplies rotations, anti-aliasing and the skin name in
 * initialize, which then queues a task that fetches the skin, picks the slim or normal model,
 * renders it and converts the image to bytes. Because the bytes are written before complete,
 * getNextFrame stays null until they exist, and isChanged flips rendered so each finished render
 * is announced a single time.
 */
package com.fennorex.board.rendering.boardobjects

import com.fennorex.board.rendering.BoardObject
import com.fennorex.board.rendering.graphics3d.Graphics3D
import com.fennorex.board.rendering.graphics3d.Models
import com.fennorex.board.rendering.graphics3d.Skin

class Skin3DRenderer : BoardObject() {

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
     * True exactly once after each render completes. Each later call returns false, so the
     * finished frame is reported a single time.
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
        // toBoolean is true only for the text "true" in any letter case, so any other value leaves
        // anti-aliasing off.
        objectSection.getString("antialiasing")?.let { antiAliasing = it.toBoolean() }
        if (objectSection.contains("skin")) skin = objectSection.getString("skin")!!

        plugin.submitToThreadPool {
            skinTexture = plugin.skinProvider.getSkin(playerData, skin)

            // Render at twice the size when anti-aliasing is enabled
            val renderScale: Int = if (antiAliasing) 2 else 1
            // slim is compared with true, so a null or false value selects the normal model; the
            // model size doubles to 1024 by 1024 when anti-aliasing is on with the default
            // dimensions.
            skinGraphics = plugin.graphicsProvider.getGraphics(
                if (skinTexture.slim == true) Models.SLIM else Models.NORMAL,
                renderScale*height,
                renderScale*width,
                rotationX,
                rotationY,
                rotationZ,
                0.0,
                -1.05,
                2.0)
            skinRender = plugin.converter.imageToBytes(skinGraphics.renderModel(skinTexture.image), width, height, boardData.renderProperties)

            // Clearing rendered before setting complete keeps isChanged from seeing a completed
            // render that is already marked as reported.
            rendered = false
            complete = true
        }
    }

    override fun getNextFrame(): ByteArray? {
        if (!complete) return null

        return skinRender
    }
}
