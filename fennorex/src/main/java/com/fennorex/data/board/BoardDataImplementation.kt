/*
 * Holds one board's configuration and runtime state and connects it to its display. Construction
 * fetches the display for the board's location from the plugin's display manager and registers
 * this object as its listener. Display loads then trigger rendering, and interactions are passed
 * on to the plugin's interaction handler. Global boards share a single player-board data object,
 * which scenes such as the deletion scene read.
 */
package com.fennorex.data.board

import com.fennorex.FennoRex
import com.fennorex.board.display.BoardDisplay
import com.fennorex.board.display.BoardLocation
import com.fennorex.board.display.DisplayEventListener
import com.fennorex.board.interaction.BoardInteraction
import com.fennorex.board.rendering.RenderProperties
import com.fennorex.board.rendering.scenes.BoardSceneProvider
import com.fennorex.data.player.PlayerBoardDataImplementation
import com.fennorex.data.player.PlayerDataImplementation
import com.fennorex.utility.RepeatableTask
import org.bukkit.Bukkit
import org.bukkit.ChatColor
import org.bukkit.entity.Player

class BoardDataImplementation(
    val plugin: FennoRex,
    val boardName : String,
    val boardLocation : BoardLocation,
    val boardProperties: BoardProperties,
    val renderProperties: RenderProperties,
    val boardSceneProvider: BoardSceneProvider
) : DisplayEventListener {
    // erroredOut is used to make sure multiple errors aren't printed repeatedly
    private var erroredOut = false
    val boardDisplay : BoardDisplay

    // Repeating task that renders this board, if one is scheduled
    var boardRenderer : RepeatableTask? = null
    var globalPlayerBoardData: PlayerBoardDataImplementation? = null
    var globalViewingPlayers: List<Player> = ArrayList()
    var globalImage : ByteArray? = null

    init {
        boardDisplay = plugin.boardDisplayManager.getDisplay(boardLocation)
        boardDisplay.registerDisplayEventListener(this)
    }

    /**
     * Only the first call prints; every later call on the same object stays silent.
     */
    fun printError(){
        if(!erroredOut){
            erroredOut = true
            Bukkit.getServer().consoleSender.sendMessage("${ChatColor.RED}[FennoRex] wasn't able to properly load a board named $boardName, a critical error occurred in the loading process.")
        }
    }

    fun initGlobalPlayerBoardData(){
        if(boardProperties.global){
            // The shared data wraps a PlayerDataImplementation with a null player, so it belongs
            // to no single player; a second call replaces it, and non-global boards keep null.
            globalPlayerBoardData = PlayerBoardDataImplementation(PlayerDataImplementation(plugin, null), this)
        }
    }

    /**
     * Global boards take the shared rendering path; all others are rendered through the per-board
     * path.
     */
    override fun onDisplayLoad() {
        if(boardProperties.global){
            plugin.boardRenderer.renderGlobalBoard(this)
        }else{
            plugin.boardRenderer.renderBoard(this)
        }
    }

    override fun onDisplayInteract(interaction: BoardInteraction, player: Player) {
        plugin.boardInteractEvent.interactionEvent(player, interaction, this)
    }
}
