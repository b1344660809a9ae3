package com.fennorex.data.player

import com.fennorex.board.rendering.scenes.BoardScene
import com.fennorex.board.rendering.scenes.TemporaryBoardScene
import com.fennorex.data.board.BoardDataImplementation
import org.bukkit.entity.Player

/**
 * A player's state on one board (or the shared state of a global board): its scenes, built from
 * the board's config with objects of their own, and the scene shown now.
 */
class PlayerBoardDataImplementation(val playerData: PlayerDataImplementation, val boardData: BoardDataImplementation) {
    var scenes: LinkedHashMap<String, BoardScene> = LinkedHashMap()
    var currentScene: BoardScene = TemporaryBoardScene(boardData)

    /**
     * The scene shown before the current one (given back when a deletion is cancelled).
     */
    var previousScene: BoardScene? = null

    /**
     * The pixel last clicked on the board.
     */
    var hoverPosition: DoubleArray? = null

    /**
     * The player whose click is being handled; on a global board the shared data has no player.
     */
    var interactingPlayer: Player? = null

    init {
        scenes = boardData.boardSceneProvider.createScenes(boardData, playerData, this)
        currentScene = scenes[boardData.boardProperties.startScene] ?: scenes.values.firstOrNull() ?: currentScene
        currentScene.setEnabledState(true)
    }

    /**
     * Shows a scene: the old one is exited, the new one entered.
     */
    fun showScene(scene: BoardScene) {
        currentScene.setEnabledState(false)
        previousScene = currentScene
        currentScene = scene
        scene.setEnabledState(true)
    }

    fun switchScene(name: String) {
        scenes[name]?.let { showScene(it) }
    }
}
