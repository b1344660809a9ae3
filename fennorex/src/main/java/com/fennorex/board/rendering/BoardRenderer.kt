package com.fennorex.board.rendering

import com.fennorex.FennoRex
import com.fennorex.board.rendering.scenes.BoardScene
import com.fennorex.data.board.BoardDataImplementation
import com.fennorex.utility.RepeatableTask
import org.bukkit.Bukkit
import org.bukkit.entity.Player
import java.util.concurrent.ConcurrentHashMap

/**
 * Draws boards for their viewers at a steady rate and sends each viewer the tiles that changed.
 */
class BoardRenderer(private val plugin: FennoRex) {
    private val tasks: MutableSet<RepeatableTask> = ConcurrentHashMap.newKeySet()

    /**
     * What a viewer was last sent: the scene shown and each tile's map colours.
     */
    private class Viewer(var scene: BoardScene?, val tiles: Array<ByteArray?>)

    fun clearRenderer() {
        tasks.forEach { it.cancel() }
        tasks.clear()
    }

    fun renderBoard(boardData: BoardDataImplementation) {
        val viewers = HashMap<Player, Viewer>()
        schedule(boardData) {
            val players = getViewers(boardData)
            viewers.keys.retainAll(players.toSet())
            for (player in players) {
                val scene = plugin.playerDataProvider.getPlayer(player).getPlayerBoardData(boardData).currentScene
                val viewer = viewers[player]
                // hasChanged comes first: it clears the scene's change flags on every pass
                if (scene.hasChanged() || viewer == null || viewer.scene !== scene) {
                    val sent = viewer ?: newViewer(boardData).also { viewers[player] = it }
                    sent.scene = scene
                    sendTiles(player, boardData, scene.getImage(), sent)
                }
            }
        }
    }

    fun renderGlobalBoard(boardData: BoardDataImplementation) {
        val viewers = HashMap<Player, Viewer>()
        var shownScene: BoardScene? = null
        schedule(boardData) {
            if (boardData.globalPlayerBoardData == null) boardData.initGlobalPlayerBoardData()
            val scene = boardData.globalPlayerBoardData!!.currentScene
            val changed = scene.hasChanged() || scene !== shownScene || boardData.globalImage == null
            if (changed) {
                shownScene = scene
                boardData.globalImage = scene.getImage()
            }
            val players = getViewers(boardData)
            boardData.globalViewingPlayers = players
            viewers.keys.retainAll(players.toSet())
            for (player in players) {
                val viewer = viewers[player]
                if (changed || viewer == null) {
                    val sent = viewer ?: newViewer(boardData).also { viewers[player] = it }
                    sendTiles(player, boardData, boardData.globalImage!!, sent)
                }
            }
        }
    }

    /**
     * Replaces the board's render task by one that runs every RENDER_INTERVAL ticks.
     */
    private fun schedule(boardData: BoardDataImplementation, render: () -> Unit) {
        boardData.boardRenderer?.let {
            it.cancel()
            tasks.remove(it)
        }
        val task = RepeatableTask(plugin, { render() }, RENDER_INTERVAL)
        boardData.boardRenderer = task
        tasks.add(task)
    }

    /**
     * The online players in the board's world within 64 blocks of its centre.
     */
    private fun getViewers(boardData: BoardDataImplementation): List<Player> {
        val center = boardData.boardLocation.center
        return Bukkit.getOnlinePlayers().filter {
            it.world == center.world && it.location.distanceSquared(center) <= 64 * 64
        }
    }

    private fun newViewer(boardData: BoardDataImplementation): Viewer {
        return Viewer(null, arrayOfNulls(boardData.boardLocation.blockWidth * boardData.boardLocation.blockHeight))
    }

    /**
     * Cuts the image into 128x128 tiles (column from the left, row from the top) and sends those
     * that differ from what the viewer was last sent.
     */
    private fun sendTiles(player: Player, boardData: BoardDataImplementation, image: ByteArray, viewer: Viewer) {
        val columns = boardData.boardLocation.blockWidth
        val width = columns * 128
        for (row in 0 until boardData.boardLocation.blockHeight) {
            for (column in 0 until columns) {
                val tile = ByteArray(128 * 128)
                for (y in 0 until 128) {
                    System.arraycopy(image, (row * 128 + y) * width + column * 128, tile, y * 128, 128)
                }
                // Legacy filters drop all-zero board maps; colour 1 is transparent as well
                if (tile.all { it == 0.toByte() }) tile[0] = 1
                val index = row * columns + column
                if (!tile.contentEquals(viewer.tiles[index])) {
                    viewer.tiles[index] = tile
                    plugin.mapPacket.sendMapPacket(player, tile, boardData.boardDisplay.getMapId(column, row))
                }
            }
        }
    }

    private companion object {
        // Ticks between two renders of a board (20 ticks are a second)
        const val RENDER_INTERVAL = 2L
    }
}
