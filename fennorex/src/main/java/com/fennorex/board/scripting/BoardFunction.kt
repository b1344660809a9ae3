package com.fennorex.board.scripting

import com.fennorex.FennoRex
import com.fennorex.board.rendering.BoardObject
import com.fennorex.data.board.BoardDataImplementation
import com.fennorex.data.player.PlayerBoardDataImplementation
import com.fennorex.data.player.PlayerDataImplementation
import org.bukkit.configuration.ConfigurationSection
import org.bukkit.entity.Player

/**
 * Something a board object does when it is clicked or its time comes, set up from its section
 * under the object's functions.
 */
abstract class BoardFunction {
    lateinit var parent: BoardObject
    lateinit var plugin: FennoRex
    lateinit var boardData: BoardDataImplementation
    lateinit var playerData: PlayerDataImplementation
    lateinit var playerBoardData: PlayerBoardDataImplementation
    lateinit var functionSection: ConfigurationSection

    /**
     * Inherits the required attributes from the object it belongs to
     */
    fun inheritFromParent(parent: BoardObject): BoardFunction {
        this.parent = parent
        this.plugin = parent.plugin
        this.boardData = parent.boardData
        this.playerData = parent.playerData
        this.playerBoardData = parent.playerBoardData
        return this
    }

    fun setValues(section: ConfigurationSection) {
        this.functionSection = section
        initialize()
    }

    /**
     * Reads the function's own keys from [functionSection].
     */
    protected open fun initialize() {}

    /**
     * Runs the function for a player: the one who clicked, or the board's viewer; null on a
     * global board when no player is at hand.
     */
    abstract fun run(player: Player?)
}
