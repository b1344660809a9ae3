/*
 * A point or direction in 3D space. Each operation builds a new vector from x, y and z only, so
 * every result has w = 1. normalize divides by the length, so a zero vector gives NaN components.
 */
package com.fennorex.board.rendering.graphics3d

import kotlin.math.sqrt

data class Vector3D(var x: Double, var y: Double, var z: Double, var w: Double = 1.0) {

    fun add(other: Vector3D): Vector3D = Vector3D(x + other.x, y + other.y, z + other.z)

    fun subtract(other: Vector3D): Vector3D = Vector3D(x - other.x, y - other.y, z - other.z)

    fun multiply(factor: Double): Vector3D = Vector3D(x * factor, y * factor, z * factor)

    fun dotProduct(other: Vector3D): Double = x * other.x + y * other.y + z * other.z

    /**
     * With this formula, (1,0,0) × (0,1,0) gives (0,0,1).
     */
    fun crossProduct(other: Vector3D): Vector3D =
        Vector3D(y * other.z - z * other.y, z * other.x - x * other.z, x * other.y - y * other.x)

    fun normalize(): Vector3D = multiply(1.0 / sqrt(dotProduct(this)))
}
