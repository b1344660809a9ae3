/*
 * Holds the palette and dithering choices that image conversion is given.
 */
package com.fennorex.board.rendering

class RenderProperties(val advancedPalette: Boolean, val dithering: Boolean)
