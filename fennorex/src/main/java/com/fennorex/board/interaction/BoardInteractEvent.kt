// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.board.interaction

import com.fennorex.FennoRex
import com.fennorex.data.board.BoardDataImplementation
import org.bukkit.entity.Player

class BoardInteractEvent(private val plugin: FennoRex) {
    fun interactionEvent(player: Player, interaction: BoardInteraction, boardData: BoardDataImplementation) { TODO() }
}
