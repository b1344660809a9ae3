/*
 * Caches Graphics3D objects under a list of all their constructor arguments, so equal arguments
 * share one set of projected triangles. computeIfAbsent builds each entry once per key, and
 * clearGraphics drops them all.
 */
package com.fennorex.board.rendering.providers

import com.fennorex.FennoRex
import com.fennorex.board.rendering.graphics3d.Graphics3D
import com.fennorex.board.rendering.graphics3d.Model
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps one Graphics3D per model, size, rotation and offset; boards render on the thread pool.
 */
class GraphicsProvider(private val plugin: FennoRex) {
    private val graphics = ConcurrentHashMap<List<Any>, Graphics3D>()

    fun clearGraphics() {
        graphics.clear()
    }

    fun getGraphics(model: Model, height: Int, width: Int, rotationX: Double, rotationY: Double, rotationZ: Double, x: Double, y: Double, z: Double): Graphics3D {
        // The model is compared by its equals. The doubles are boxed and compared by value, so 0.0
        // and -0.0 make different keys.
        return graphics.computeIfAbsent(listOf(model, height, width, rotationX, rotationY, rotationZ, x, y, z)) {
            Graphics3D(model, height, width, rotationX, rotationY, rotationZ, x, y, z)
        }
    }
}
