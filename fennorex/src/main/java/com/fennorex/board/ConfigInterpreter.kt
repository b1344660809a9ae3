/*
 * Builds a parent's child objects and functions from a config section. Both public loaders share
 * one generic walk over the direct subsections. The lowercased type goes to the providers, and the
 * first result is linked to the parent and then given its own subsection. Successes are kept by
 * name in config order, while faulty entries are reported in red on the console and skipped,
 * leaving the rest loaded.
 */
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
    /**
     * Copy-on-write lists let providers be registered while a load is running, and each provider
     * search walks a snapshot of the list.
     */
    private val objectProviders = CopyOnWriteArrayList<BoardObjectProvider>()
    private val functionProviders = CopyOnWriteArrayList<BoardFunctionProvider>()

    fun registerBoardObjectProvider(provider: BoardObjectProvider) {
        objectProviders.add(provider)
    }

    fun registerBoardFunctionProvider(provider: BoardFunctionProvider) {
        functionProviders.add(provider)
    }

    /**
     * Example: a subsection 'title' with type 'Text' is looked up as 'text', and providers after
     * the first one that returns an object are not asked.
     */
    fun getBoardObjects(section: ConfigurationSection?, parent: BoardObject): LinkedHashMap<String, BoardObject> =
        load(section, "object", { type -> objectProviders.firstNotNullOfOrNull { it.getBoardObject(type) } }) { boardObject, objectSection ->
            // setValues needs what inheritFromParent gives
            boardObject.inheritFromParent(parent)
            boardObject.setValues(objectSection)
        }

    fun getBoardFunctions(section: ConfigurationSection?, parent: BoardObject): LinkedHashMap<String, BoardFunction> =
        load(section, "function", { type -> functionProviders.firstNotNullOfOrNull { it.getBoardFunction(type) } }) { function, functionSection ->
            function.inheritFromParent(parent).setValues(functionSection)
        }

    /**
     * Each subsection made by its type and set up; unknown types and failed set-ups are reported and left out.
     */
    private fun <T : Any> load(section: ConfigurationSection?, kind: String, create: (String) -> T?, setUp: (T, ConfigurationSection) -> Unit): LinkedHashMap<String, T> {
        val loaded = LinkedHashMap<String, T>()
        if (section == null) return loaded
        for (name in section.getKeys(false)) {
            // Plain values under the section are skipped without a warning; only subsections
            // become entries.
            val entry = section.getConfigurationSection(name) ?: continue
            // A missing type key reads as an empty string, which still goes to the providers and
            // is reported as '' if none matches.
            val type = entry.getString("type", "")!!.lowercase()
            val value = create(type)
            if (value == null) {
                warn("unknown board $kind type '$type' of '$name'")
                continue
            }
            try {
                // The entry is stored only after set-up succeeds, so a partly set-up object never
                // reaches the map; only RuntimeException is caught, and other throwables
                // propagate.
                setUp(value, entry)
                loaded[name] = value
            } catch (e: RuntimeException) {
                warn("board $kind '$name' could not be set up: $e")
            }
        }
        return loaded
    }

    private fun warn(message: String) {
        Bukkit.getConsoleSender().sendMessage("${ChatColor.RED}[FennoRex] $message")
    }
}
