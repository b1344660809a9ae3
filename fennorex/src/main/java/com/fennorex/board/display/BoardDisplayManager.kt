package com.fennorex.board.display

import com.fennorex.FennoRex
import com.fennorex.utility.MapChecker
import org.bukkit.Location
import org.bukkit.block.BlockFace
import org.bukkit.entity.Entity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the displays of all boards and makes new boards. It tells the packet filter which maps
 * are boards' maps, so the server's own updates of them are kept from the players.
 */
class BoardDisplayManager(private val plugin: FennoRex) : MapChecker {
    // Read by the packet filter on the network threads
    private val displays = CopyOnWriteArrayList<BoardDisplay>()

    /**
     * Hangs a frame with a new map in each block from the lower corner to the upper one, facing
     * away from the wall behind them, then saves the board and loads it.
     */
    fun createBoard(first: Location, second: Location, name: String) {
        val world = first.world
        // A board in a plane x = const faces east or west, in z = const north or south
        val faces = listOf(BlockFace.EAST, BlockFace.WEST, BlockFace.SOUTH, BlockFace.NORTH)
            .filter { if (it.modX != 0) first.blockX == second.blockX else first.blockZ == second.blockZ }
        val direction = faces.firstOrNull { face ->
            listOf(first, second).all { it.block.getRelative(face.oppositeFace).type.isSolid }
        } ?: faces.first()
        val location = BoardLocation(
            world,
            minOf(first.blockX, second.blockX), first.blockY, minOf(first.blockZ, second.blockZ),
            maxOf(first.blockX, second.blockX), second.blockY, maxOf(first.blockZ, second.blockZ),
            direction
        )
        val frameManager = plugin.itemFrameManager
        for (i in location.maps.indices) {
            location.maps[i] = frameManager.createMap(world)
            frameManager.hangFrame(location.getTileBlock(i), direction, location.maps[i])
        }
        plugin.boardConfigManager.saveBoard(name, location)
        // While the boards are still loading (palettes being built), the loading picks it up
        if (plugin.isLoaded) plugin.boardConfigManager.loadBoard(name)
    }

    fun clearDisplays() {
        displays.clear()
    }

    fun getDisplay(boardLocation: BoardLocation): BoardDisplay =
        displays.firstOrNull { it.boardLocation === boardLocation } ?: BoardDisplay(plugin, boardLocation).also { displays.add(it) }

    /** The display whose item frame this is, or null. */
    fun getDisplayByFrame(frame: Entity): BoardDisplay? = displays.firstOrNull { it.isFrame(frame) }

    /** Loads the displays whose chunks (and, on 1.17, entities) are now loaded. */
    fun loadDisplays() {
        for (display in displays) {
            if (!display.loaded && display.isReady()) display.load()
        }
    }

    /** Takes a display's frames down and forgets it. */
    fun removeDisplay(display: BoardDisplay) {
        for (frame in display.findFrames()) frame?.remove()
        displays.remove(display)
    }

    override fun isBoardMap(map: Int): Boolean = displays.any { map in it.boardLocation.maps }
}
