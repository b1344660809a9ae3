// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.board.display

import com.fennorex.FennoRex
import com.fennorex.utility.MapChecker
import org.bukkit.Location
import org.bukkit.entity.Entity

class BoardDisplayManager(private val plugin: FennoRex) : MapChecker {
    fun createBoard(first: Location, second: Location, name: String) { TODO() }
    fun clearDisplays() { TODO() }
    fun getDisplay(boardLocation: BoardLocation): BoardDisplay { TODO() }
    /** The display whose item frame this is, or null. */
    fun getDisplayByFrame(frame: Entity): BoardDisplay? { TODO() }
    /** Loads the displays whose chunks (and, on 1.17, entities) are now loaded. */
    fun loadDisplays() { TODO() }
    override fun isBoardMap(map: Int): Boolean { TODO() }
}
