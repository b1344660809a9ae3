package com.fennorex.board.rendering.graphics3d

import java.awt.image.BufferedImage

/**
 * A player's 64×64 skin image; slim tells whether its arms are 3 pixels wide.
 */
class Skin(val image: BufferedImage, val slim: Boolean?)
