// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.board.rendering.providers

import com.fennorex.FennoRex
import com.fennorex.board.rendering.graphics3d.Graphics3D
import com.fennorex.board.rendering.graphics3d.Model

class GraphicsProvider(private val plugin: FennoRex) {
    fun clearGraphics() { TODO() }
    fun getGraphics(model: Model, height: Int, width: Int, rotationX: Double, rotationY: Double, rotationZ: Double, x: Double, y: Double, z: Double): Graphics3D { TODO() }
}
