/*
 * Three corner points, each paired with the texture coordinate of the same index.
 */
package com.fennorex.board.rendering.graphics3d

data class Triangle(
    var p0: Vector3D,
    var p1: Vector3D,
    var p2: Vector3D,
    var t0: TextureCoordinate,
    var t1: TextureCoordinate,
    var t2: TextureCoordinate
)
