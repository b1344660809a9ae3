// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.board.rendering.graphics3d

import java.awt.image.BufferedImage

class Graphics3D {
    fun renderModel(texture: BufferedImage): BufferedImage { TODO() }
}
