// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.board.display

import com.fennorex.FennoRex
import com.fennorex.board.interaction.BoardInteraction
import org.bukkit.entity.Player

class BoardDisplay(private val plugin: FennoRex, val boardLocation: BoardLocation) {
    fun registerDisplayEventListener(listener: DisplayEventListener) { TODO() }
    /** Passes a click on one of its frames to its listeners. */
    fun interact(interaction: BoardInteraction, player: Player) { TODO() }
}
