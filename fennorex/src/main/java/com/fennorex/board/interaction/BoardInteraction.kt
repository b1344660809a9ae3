/*
 * The two kinds of click a player can make on a board.
 */
package com.fennorex.board.interaction

enum class BoardInteraction {
    LEFT_CLICK, RIGHT_CLICK
}
