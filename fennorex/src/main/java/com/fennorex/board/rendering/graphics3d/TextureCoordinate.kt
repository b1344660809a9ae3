package com.fennorex.board.rendering.graphics3d

/**
 * A point on the texture, 0..1 from the left and from the top. After projection u and v hold
 * u/w and v/w and w holds 1/w, as TexturedTriangle expects.
 */
data class TextureCoordinate(val u: Double, val v: Double, val w: Double = 1.0)
