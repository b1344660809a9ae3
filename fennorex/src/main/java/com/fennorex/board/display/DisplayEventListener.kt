package com.fennorex.board.display

import com.fennorex.board.interaction.BoardInteraction
import org.bukkit.entity.Player

interface DisplayEventListener {
    /**
     * Called once the display's frames are loaded in the world.
     */
    fun onDisplayLoad()

    fun onDisplayInteract(interaction: BoardInteraction, player: Player)
}
