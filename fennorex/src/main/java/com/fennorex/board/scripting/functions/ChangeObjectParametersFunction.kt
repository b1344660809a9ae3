package com.fennorex.board.scripting.functions

import com.fennorex.board.scripting.BoardFunction
import org.bukkit.configuration.ConfigurationSection
import org.bukkit.configuration.MemoryConfiguration
import org.bukkit.entity.Player

/**
 * Sets keys of a named object as its config would.
 */
class ChangeObjectParametersFunction : BoardFunction() {
    private var objectName = ""
    private var parameters: ConfigurationSection? = null

    override fun initialize() {
        objectName = functionSection.getString("object", "")!!
        parameters = functionSection.getConfigurationSection("parameters")
    }

    override fun run(player: Player?) {
        val boardObject = playerBoardData.currentScene.findObject(objectName) ?: return
        val parameters = parameters ?: return
        // A copy of the object's section with the new keys, set up again
        val section = MemoryConfiguration()
        for ((key, value) in boardObject.objectSection.getValues(false)) section.set(key, value)
        for (key in parameters.getKeys(false)) section.set(key, parameters.get(key))
        boardObject.setValues(section)
    }
}
