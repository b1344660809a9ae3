package com.fennorex.board.display

import com.fennorex.FennoRex
import com.fennorex.board.interaction.BoardInteraction
import org.bukkit.entity.Entity
import org.bukkit.entity.ItemFrame
import org.bukkit.entity.Player

/**
 * A board's item frames in the world. It loads once the chunks of its blocks are loaded, and
 * passes its load and the clicks on its frames to its listeners.
 */
class BoardDisplay(private val plugin: FennoRex, val boardLocation: BoardLocation) {
    private val listeners = ArrayList<DisplayEventListener>()

    var loaded = false
        private set

    fun registerDisplayEventListener(listener: DisplayEventListener) {
        listeners.add(listener)
        // Loads on the main thread, as soon as its chunks are ready
        plugin.itemFrameManager.scheduleDisplayLoading()
    }

    /** Passes a click on one of its frames to its listeners. */
    fun interact(interaction: BoardInteraction, player: Player) {
        for (listener in listeners) listener.onDisplayInteract(interaction, player)
    }

    /** The id of the map of a tile (column 0 at the viewer's left, row 0 at the top). */
    fun getMapId(column: Int, row: Int): Int = boardLocation.maps[row * boardLocation.blockWidth + column]

    /** Whether it has listeners and the chunks of its blocks are loaded. */
    fun isReady(): Boolean = listeners.isNotEmpty() &&
        chunks().all { (x, z) -> plugin.chunkStateChecker.isLoaded(boardLocation.world, x, z) }

    /**
     * Finds its frames and reads their maps, hangs the missing ones again with the saved maps,
     * then tells its listeners.
     */
    fun load() {
        val frames = findFrames()
        val frameManager = plugin.itemFrameManager
        for (i in frames.indices) {
            val frame = frames[i]
            if (frame == null) {
                frameManager.hangFrame(boardLocation.getTileBlock(i), boardLocation.direction, boardLocation.maps[i])
            } else {
                frameManager.getMap(frame)?.let { boardLocation.maps[i] = it }
            }
        }
        loaded = true
        for (listener in listeners) listener.onDisplayLoad()
    }

    /** Whether an entity is an item frame hanging in its blocks, facing its way. */
    fun isFrame(entity: Entity): Boolean {
        val location = entity.location
        return entity is ItemFrame && entity.facing == boardLocation.direction &&
            location.blockX in boardLocation.minX..boardLocation.maxX &&
            location.blockY in boardLocation.minY..boardLocation.maxY &&
            location.blockZ in boardLocation.minZ..boardLocation.maxZ
    }

    /** Its frames in the world by tile (the order of the maps), null where one is missing. */
    fun findFrames(): Array<ItemFrame?> {
        val frames = chunks().flatMap { (x, z) -> boardLocation.world.getChunkAt(x, z).entities.filter { isFrame(it) } }
        return Array(boardLocation.maps.size) { i ->
            val block = boardLocation.getTileBlock(i)
            frames.firstOrNull {
                it.location.blockX == block.blockX && it.location.blockY == block.blockY && it.location.blockZ == block.blockZ
            } as ItemFrame?
        }
    }

    private fun chunks(): List<Pair<Int, Int>> =
        ((boardLocation.minX shr 4)..(boardLocation.maxX shr 4)).flatMap { x ->
            ((boardLocation.minZ shr 4)..(boardLocation.maxZ shr 4)).map { z -> Pair(x, z) }
        }
}
