/*
 * Holds whether a board is global and the scene it starts on.
 */
package com.fennorex.data.board

class BoardProperties(val global: Boolean, val startScene: String)
