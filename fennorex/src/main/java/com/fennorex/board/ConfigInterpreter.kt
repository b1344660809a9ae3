package com.fennorex.board

import com.fennorex.FennoRex
import com.fennorex.board.rendering.BoardObject
import com.fennorex.board.rendering.BoardObjectProvider
import com.fennorex.board.rendering.inheritFromParent
import com.fennorex.board.scripting.BoardFunction
import com.fennorex.board.scripting.BoardFunctionProvider
import org.bukkit.Bukkit
import org.bukkit.ChatColor
import org.bukkit.configuration.ConfigurationSection
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Turns the sections of a board config into board objects and functions, by the name under their
 * "type" key, asking the registered providers in the order they were registered.
 */
class ConfigInterpreter(private val plugin: FennoRex) {
    private val objectProviders = CopyOnWriteArrayList<BoardObjectProvider>()
    private val functionProviders = CopyOnWriteArrayList<BoardFunctionProvider>()

    fun registerBoardObjectProvider(provider: BoardObjectProvider) {
        objectProviders.add(provider)
    }

    fun registerBoardFunctionProvider(provider: BoardFunctionProvider) {
        functionProviders.add(provider)
    }

    fun getBoardObjects(section: ConfigurationSection?, parent: BoardObject): LinkedHashMap<String, BoardObject> {
        val objects = LinkedHashMap<String, BoardObject>()
        for ((name, objectSection) in entries(section)) {
            val type = objectSection.getString("type", "")!!.lowercase()
            val boardObject = objectProviders.firstNotNullOfOrNull { it.getBoardObject(type) }
            if (boardObject == null) {
                warn("unknown board object type '$type' of '$name'")
                continue
            }
            // setValues needs what inheritFromParent gives
            boardObject.inheritFromParent(parent)
            try {
                boardObject.setValues(objectSection)
                objects[name] = boardObject
            } catch (e: RuntimeException) {
                warn("board object '$name' could not be set up: $e")
            }
        }
        return objects
    }

    fun getBoardFunctions(section: ConfigurationSection?, parent: BoardObject): LinkedHashMap<String, BoardFunction> {
        val functions = LinkedHashMap<String, BoardFunction>()
        for ((name, functionSection) in entries(section)) {
            val type = functionSection.getString("type", "")!!.lowercase()
            val function = functionProviders.firstNotNullOfOrNull { it.getBoardFunction(type) }
            if (function == null) {
                warn("unknown board function type '$type' of '$name'")
                continue
            }
            try {
                function.inheritFromParent(parent).setValues(functionSection)
                functions[name] = function
            } catch (e: RuntimeException) {
                warn("board function '$name' could not be set up: $e")
            }
        }
        return functions
    }

    private fun entries(section: ConfigurationSection?): List<Pair<String, ConfigurationSection>> {
        if (section == null) return emptyList()
        return section.getKeys(false).mapNotNull { key -> section.getConfigurationSection(key)?.let { key to it } }
    }

    private fun warn(message: String) {
        Bukkit.getConsoleSender().sendMessage("${ChatColor.RED}[FennoRex] $message")
    }
}
