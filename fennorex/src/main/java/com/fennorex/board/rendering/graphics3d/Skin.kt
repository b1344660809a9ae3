// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.board.rendering.graphics3d

import java.awt.image.BufferedImage

class Skin(val image: BufferedImage, val slim: Boolean?)
