package com.fennorex.board.rendering.graphics3d

import java.awt.image.BufferedImage
import kotlin.math.sign

/**
 * A model seen from a fixed camera. The camera sits at the origin looking along +z with y up;
 * the model, whose front faces -z, is rotated about its origin (y, then x, then z) and then
 * moved by (x, y, z). The triangles are projected once here; renderModel only fills them.
 */
class Graphics3D(
    model: Model,
    private val height: Int,
    private val width: Int,
    rotationX: Double,
    rotationY: Double,
    rotationZ: Double,
    x: Double,
    y: Double,
    z: Double
) {
    private val triangles = ArrayList<Triangle>()

    init {
        val matrix = Matrix4x4()
        val world = matrix.makeRotationY(rotationY)
            .multiplyMatrix(matrix.makeRotationX(rotationX))
            .multiplyMatrix(matrix.makeRotationZ(rotationZ))
            .multiplyMatrix(matrix.makeTranslation(x, y, z))
        val projection = matrix.getProjectionMatrix(FIELD_OF_VIEW, height.toDouble() / width, NEAR, 100.0)

        for (triangle in readModel(model)) {
            val viewed = world.multiplyTriangle(triangle)
            // Back faces point away from the camera at the origin.
            val normal = viewed.p1.subtract(viewed.p0).crossProduct(viewed.p2.subtract(viewed.p0))
            if (normal.dotProduct(viewed.p0) >= 0) continue

            var polygon = clip(vertices(viewed)) { it.z - NEAR }
            polygon = polygon.map { (point, texture) ->
                val projected = projection.multiplyVector(point)
                val w = projected.w
                Vertex(
                    Vector3D((projected.x / w + 1) * 0.5 * width, (1 - projected.y / w) * 0.5 * height, 0.0),
                    TextureCoordinate(texture.u / w, texture.v / w, 1 / w)
                )
            }
            polygon = clip(polygon) { it.x }
            polygon = clip(polygon) { width - 1 - it.x }
            polygon = clip(polygon) { it.y }
            polygon = clip(polygon) { height - 1 - it.y }
            for (i in 1 until polygon.size - 1) {
                val (a, b, c) = listOf(polygon[0], polygon[i], polygon[i + 1])
                triangles.add(Triangle(a.point, b.point, c.point, a.texture, b.texture, c.texture))
            }
        }
    }

    fun renderModel(texture: BufferedImage): BufferedImage {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
        val depthBuffer = DoubleArray(width * height)
        for (triangle in triangles) {
            TexturedTriangle(triangle).renderTexturedTriangle(image, texture, depthBuffer)
        }
        return image
    }

    private data class Vertex(val point: Vector3D, val texture: TextureCoordinate)

    private fun vertices(t: Triangle) = listOf(Vertex(t.p0, t.t0), Vertex(t.p1, t.t1), Vertex(t.p2, t.t2))

    /**
     * Keeps the part of the polygon where distance is not negative.
     */
    private fun clip(polygon: List<Vertex>, distance: (Vector3D) -> Double): List<Vertex> {
        val result = ArrayList<Vertex>()
        for (i in polygon.indices) {
            val a = polygon[i]
            val b = polygon[(i + 1) % polygon.size]
            val da = distance(a.point)
            val db = distance(b.point)
            if (da >= 0) result.add(a)
            if ((da >= 0) != (db >= 0)) {
                val t = da / (da - db)
                result.add(Vertex(
                    a.point.add(b.point.subtract(a.point).multiply(t)),
                    TextureCoordinate(
                        a.texture.u + (b.texture.u - a.texture.u) * t,
                        a.texture.v + (b.texture.v - a.texture.v) * t,
                        a.texture.w + (b.texture.w - a.texture.w) * t
                    )
                ))
            }
        }
        return result
    }

    /**
     * Reads `v`, `vt` and `f` lines (faces as v/vt, split into triangles). OBJ's v runs bottom-up;
     * the texture's runs top-down.
     */
    private fun readModel(model: Model): List<Triangle> {
        val points = ArrayList<Vector3D>()
        val textures = ArrayList<TextureCoordinate>()
        val result = ArrayList<Triangle>()
        model.getModelStream().bufferedReader().useLines { lines ->
            for (line in lines) {
                val parts = line.trim().split(Regex("\\s+"))
                when (parts[0]) {
                    "v" -> points.add(Vector3D(parts[1].toDouble(), parts[2].toDouble(), parts[3].toDouble()))
                    "vt" -> textures.add(TextureCoordinate(parts[1].toDouble(), 1 - parts[2].toDouble()))
                    "f" -> {
                        val corners = parts.drop(1).map { it.split("/") }
                        val point = corners.map { points[it[0].toInt() - 1] }
                        var texture = corners.map { textures[it[1].toInt() - 1] }
                        // Pull each corner a hair towards the face's middle so edges never sample
                        // the next skin part or past the texture's border.
                        val u = texture.sumOf { it.u } / texture.size
                        val v = texture.sumOf { it.v } / texture.size
                        texture = texture.map { TextureCoordinate(it.u + sign(u - it.u) * 1e-3, it.v + sign(v - it.v) * 1e-3) }
                        for (i in 1 until corners.size - 1) {
                            result.add(Triangle(point[0], point[i], point[i + 1], texture[0], texture[i], texture[i + 1]))
                        }
                    }
                }
            }
        }
        return result
    }

    private companion object {
        const val FIELD_OF_VIEW = 70.0
        const val NEAR = 0.1
    }
}
