package com.fennorex.board.rendering.scenes

import com.fennorex.board.rendering.boardobjects.SceneRootRenderer
import com.fennorex.data.board.BoardDataImplementation
import com.fennorex.data.player.PlayerBoardDataImplementation
import com.fennorex.data.player.PlayerDataImplementation
import org.bukkit.configuration.ConfigurationSection

/**
 * Builds a board's scenes from its config, each key of the scenes section a scene holding its
 * objects, anew for each player (or once for a global board).
 */
class BoardSceneProvider(private val scenesSection: ConfigurationSection?) {

    fun createScenes(
        boardData: BoardDataImplementation,
        playerData: PlayerDataImplementation,
        playerBoardData: PlayerBoardDataImplementation
    ): LinkedHashMap<String, BoardScene> {
        val scenes = LinkedHashMap<String, BoardScene>()
        val section = scenesSection ?: return scenes
        for (name in section.getKeys(false)) {
            val scene = BoardScene(boardData)
            val root = SceneRootRenderer(scene)
            root.boardData = boardData
            root.playerData = playerData
            root.playerBoardData = playerBoardData
            root.plugin = boardData.plugin
            root.width = scene.canvasWidth
            root.height = scene.canvasHeight
            scene.boardObjects.putAll(boardData.plugin.configInterpreter.getBoardObjects(section.getConfigurationSection(name), root))
            scenes[name] = scene
        }
        return scenes
    }
}
