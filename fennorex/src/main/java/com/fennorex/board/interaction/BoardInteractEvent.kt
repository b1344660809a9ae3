package com.fennorex.board.interaction

import com.fennorex.FennoRex
import com.fennorex.board.display.BoardLocation
import com.fennorex.board.rendering.scenes.BoardDeletionScene
import com.fennorex.data.board.BoardDataImplementation
import com.fennorex.utility.text.messages.Message
import org.bukkit.block.BlockFace
import org.bukkit.entity.Player

/**
 * Turns a click on a board into the pixel the player looks at, and hands it to the command process
 * the player is in, or else to the player's current scene.
 */
class BoardInteractEvent(private val plugin: FennoRex) {

    fun interactionEvent(player: Player, interaction: BoardInteraction, boardData: BoardDataImplementation) {
        val (x, y) = getPixel(player, boardData.boardLocation) ?: return
        val playerData = plugin.playerDataProvider.getPlayer(player)
        val playerBoardData = {
            if (boardData.boardProperties.global) boardData.globalPlayerBoardData else playerData.getPlayerBoardData(boardData)
        }

        when {
            // The scene clears the flag itself
            playerData.inDeletionProcess -> playerBoardData()?.showScene(BoardDeletionScene(boardData, playerData))
            playerData.inNameProcess -> {
                playerData.inNameProcess = false
                plugin.textManager.sendMessage(player, Message.NAME_SHOW, mapOf("%name%" to boardData.boardName))
            }
            playerData.inResetProcess -> {
                playerData.inResetProcess = false
                playerData.removePlayerBoardData(boardData)
                plugin.textManager.sendMessage(player, Message.RESET_DONE, mapOf("%name%" to boardData.boardName))
            }
            playerData.inCoordinatesProcess -> {
                playerData.inCoordinatesProcess = false
                plugin.textManager.sendMessage(player, Message.COORDINATES_SHOW,
                    mapOf("%x%" to x.toInt().toString(), "%y%" to y.toInt().toString()))
            }
            else -> playerBoardData()?.let {
                it.hoverPosition = doubleArrayOf(x, y)
                it.interactingPlayer = player
                it.currentScene.interact(interaction, x, y)
            }
        }
    }

    /**
     * Where the player's line of sight meets the map surface, in board pixels (x from the viewer's
     * left, y from the top); null when it misses the board.
     */
    private fun getPixel(player: Player, location: BoardLocation): Pair<Double, Double>? {
        val eye = player.eyeLocation
        val direction = eye.direction
        // The map surface lies 1/16 block out from the wall behind the frames
        val facesZ = location.direction == BlockFace.SOUTH || location.direction == BlockFace.NORTH
        val plane = when (location.direction) {
            BlockFace.SOUTH -> location.minZ + 1 / 16.0
            BlockFace.NORTH -> location.minZ + 15 / 16.0
            BlockFace.EAST -> location.minX + 1 / 16.0
            else -> location.minX + 15 / 16.0
        }
        val distance = if (facesZ) (plane - eye.z) / direction.z else (plane - eye.x) / direction.x
        // Looking along the plane or away from it
        if (!distance.isFinite() || distance < 0) return null

        val hitX = eye.x + direction.x * distance
        val hitY = eye.y + direction.y * distance
        val hitZ = eye.z + direction.z * distance
        val blocks = when (location.direction) {
            BlockFace.SOUTH -> hitX - location.minX
            BlockFace.NORTH -> location.maxX + 1 - hitX
            BlockFace.EAST -> location.maxZ + 1 - hitZ
            else -> hitZ - location.minZ
        }
        val x = blocks * 128
        val y = (location.maxY + 1 - hitY) * 128
        if (x < 0 || y < 0 || x >= location.pixelWidth || y >= location.pixelHeight) return null
        return Pair(x, y)
    }
}
