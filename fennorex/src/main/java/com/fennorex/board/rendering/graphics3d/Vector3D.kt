// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.board.rendering.graphics3d

data class Vector3D(var x: Double, var y: Double, var z: Double, var w: Double = 1.0) {
    fun subtract(other: Vector3D): Vector3D { TODO() }
    fun normalize(): Vector3D { TODO() }
    fun multiply(factor: Double): Vector3D { TODO() }
    fun dotProduct(other: Vector3D): Double { TODO() }
    fun crossProduct(other: Vector3D): Vector3D { TODO() }
}
