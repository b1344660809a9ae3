// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.board.rendering.graphics3d

data class TextureCoordinate(var u: Double, var v: Double, var w: Double = 1.0)
