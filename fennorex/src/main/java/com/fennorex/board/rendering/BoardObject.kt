package com.fennorex.board.rendering

import com.fennorex.FennoRex
import com.fennorex.board.interaction.BoardInteractEventListener
import com.fennorex.board.interaction.BoardInteraction
import com.fennorex.board.rendering.scenes.BoardScene
import com.fennorex.board.scripting.BoardFunction
import com.fennorex.data.board.BoardDataImplementation
import com.fennorex.data.player.PlayerBoardDataImplementation
import com.fennorex.data.player.PlayerDataImplementation

import java.awt.Color
import java.util.LinkedHashMap
import java.util.Optional

import org.bukkit.configuration.ConfigurationSection

abstract class BoardObject {
    private var changed = false

    var enabled: Boolean = true
        set(value) {
            // Only a real change marks the object as changed.
            if (field != value) {
                changed = true
                field = value
            }
        }

    var children: LinkedHashMap<String, BoardObject> = LinkedHashMap()
    var functions: LinkedHashMap<String, BoardFunction> = LinkedHashMap()
    lateinit var parent: BoardObject

    lateinit var boardData: BoardDataImplementation
    lateinit var playerData: PlayerDataImplementation
    lateinit var playerBoardData: PlayerBoardDataImplementation
    lateinit var objectSection: ConfigurationSection
    lateinit var plugin: FennoRex

    open var xOffset = 0
    open var yOffset = 0

    private var baseWidth = 128
    private var baseHeight = 64

    /**
     * The getter scales and the setter stores the unscaled value; e.g. width 100 at scale 1.5
     * reads as 150, and 101 at 1.5 truncates 151.5 to 151.
     */
    open var width: Int
        get() = (baseWidth * scale).toInt()
        set(value) {
            baseWidth = value
        }
    open var height: Int
        get() = (baseHeight * scale).toInt()
        set(value) {
            baseHeight = value
        }

    var scale = 1.0

    // White is default color
    var color: Color = Color.white

    /**
     * Permission string to check for. If not set, the object is accessible by all players.
     */
    var permission: String? = null

    /**
     * If set to true, the image will not be rendered.
     */
    var invisible = false

    var ignoreOffset = false

    var renderCanvas: RenderCanvas? = null

    open val boardScene: BoardScene
        get() = parent.boardScene

    /**
     * Used for position on the monitor where the player has clicked.
     */
    open val hoverPosition: DoubleArray?
        get() = parent.hoverPosition

    /**
     * Call only on children of the top parent (handled recursively).
     * Allows to registers the interaction on this object or passes on the interaction
     * to it's children.
     */
    open fun interact(interaction: BoardInteraction, x: Double, y: Double): Boolean {
        // A disabled object, like one the player may not see, hides its whole subtree from clicks.
        if (!hasPermission() || !enabled) return false
        // Registers interaction if board object has an event listener
        if (this is BoardInteractEventListener
            && registerInteraction(interaction, x, y)) {
            return true
        }

        // Propagates the interaction down
        for (child in children.values) {
            // The first child, in insertion order, that handles the interaction stops the search.
            if (child.interact(interaction, x, y)) {
                return true
            }
        }
        return false
    }

    /**
     * Called every time a player enters a scene.
     */
    fun enter() {
        onSceneEnter()
        for (child in children.values) {
            child.enter()
        }
    }

    /**
     * Called every time a player exits a scene.
     */
    fun exit() {
        onSceneExit()
        for (child in children.values) {
            child.exit()
        }
    }

    /**
     * Called when entering a scene.
     * Can be used to reset object values to their defaults in every scene.
     */
    protected open fun onSceneEnter() {}

    /**
     * Called when exiting a scene.
     */
    protected open fun onSceneExit() {}

    /**
     * Initializes image objects with properties and permissions from the attached scheme section
     * This is called at the end of [setValues]
     */
    abstract fun initialize()

    /**
     * Should return true if the image of this object has changed
     */
    protected abstract fun isChanged(): Boolean

    /**
     * Should return a byte-array representation of the image of this object.
     */
    abstract fun getNextFrame(): ByteArray?

    /**
     * Returns whether or not the image of this object has changed.
     * If permissions are requested, and they are not set: the image will not render.
     */
    fun hasChanged(): Boolean {
        // The permission check comes first, so an object the player may not see never reports a
        // change and its own flag and its children's flags stay set until it becomes visible.
        if (!hasPermission()) return false

        var result = false
        // The flag is cleared on read, so a change is reported once; a second call returns false
        // unless something changed again.
        if (changed) {
            changed = false
            result = true
        }
        // No early exit: every child must be visited so each one clears its own flag during the
        // same pass.
        for (child in children.values) {
            if (child.hasChanged()) result = true
        }
        // Called even when result is already true, so subclass change tracking is polled on every
        // pass.
        if (isChanged()) result = true
        return result
    }

    open fun renderObject(canvas: RenderCanvas) {
        if (!hasPermission()) return
        // A disabled object hides its whole subtree, while invisible below only skips this
        // object's own frame and still renders the children.
        if (!enabled) return

        renderCanvas = canvas

        // Draw the frame to the given canvas
        if (!invisible) {
            canvas.drawOnImage(getNextFrame(), this)
        }

        // Then render this objects children on the canvas
        for (child in children.values) {
            child.renderObject(canvas)
        }
    }

    /**
     * Gets the required attributes from the configuration section,
     * then initializes the object.
     */
    fun setValues(objSection: ConfigurationSection) {
        Optional.ofNullable(objSection.getString("color")).ifPresent { setColor(it) }
        Optional.ofNullable(objSection.getString("x")).ifPresent { setXOffset(it) }
        Optional.ofNullable(objSection.getString("y")).ifPresent { setYOffset(it) }
        Optional.ofNullable(objSection.getString("width")).ifPresent { setWidth(it) }
        Optional.ofNullable(objSection.getString("height")).ifPresent { setHeight(it) }
        Optional.ofNullable(objSection.getString("enabled")).ifPresent { setEnabled(it) }
        Optional.ofNullable(objSection.getString("scale")).ifPresent { setScale(it) }
        Optional.ofNullable(objSection.getString("permission")).ifPresent { permission = it }
        Optional.ofNullable(objSection.getString("invisible")).ifPresent { setInvisible(it) }

        // Add all the extra objects as children
        if (objSection.contains("children")) {
            // But only add them if they don't already exist
            if (children.isEmpty()) {
                // Needs plugin to be set already, which inheritFromParent does, so that must run
                // before setValues.
                children = plugin.configInterpreter.getBoardObjects(
                    objSection.getConfigurationSection("children"),
                    this
                )
            }
        }
        // Add all the functions
        if (objSection.contains("functions")) {
            // But only add them if they don't already exist
            if (functions.isEmpty()) {
                functions = plugin.configInterpreter.getBoardFunctions(
                    objSection.getConfigurationSection("functions"),
                    this
                )
            }
        }
        // Assigned before initialize(), which may read objectSection.
        this.objectSection = objSection

        initialize()
        // Forces the first hasChanged() after configuration to report true.
        changed = true
    }

    /**
     * Returns the x placing of the current position of the image.
     */
    open val x: Int
        get() {
            // Absolute position is the sum of offsets up the parent chain; e.g. parent x 10 with
            // xOffset 5 gives 15. An object whose parent was never assigned throws
            // UninitializedPropertyAccessException here, so the top object must override x and y.
            return parent.x + xOffset
        }

    /**
     * Returns the y placing of the current position of the image.
     */
    open val y: Int
        get() {
            return parent.y + yOffset
        }

    fun setXOffset(x: String) {
        xOffset = x.toInt()
    }

    fun setYOffset(y: String) {
        yOffset = y.toInt()
    }

    fun setWidth(width: String) {
        this.width = width.toInt()
    }

    fun setHeight(height: String) {
        this.height = height.toInt()
    }

    fun addChild(name: String, child: BoardObject) {
        children[name] = child
    }

    fun setColor(color: String) {
        this.color = getColorFromString(color)
    }

    /**
     * Parses a color-string to a [Color]
     */
    fun getColorFromString(color: String): Color {
        val prop = color.split(" ")

        // Three space-separated parts are RGB components; each must parse as an integer in 0..255
        // or this throws.
        if (prop.size == 3) {
            // RGB Colors
            return Color(prop[0].toInt(), prop[1].toInt(), prop[2].toInt())
        } else if (prop.size == 1) {
            // Try to interpret it as a hex value or predefined colour in [Color]
            var col: Color
            try {
                // Color.decode accepts numeric forms such as "#FF0000" or "0xFF0000".
                col = Color.decode(prop[0])
            } catch (e: NumberFormatException) {
                // Try using the color string as a field
                try {
                    // Falls back to a static field of Color such as "red"; the argument to get is
                    // ignored for static fields. If that fails too, the current color is kept.
                    col = Color::class.java.getField(prop[0]).get(color) as Color
                } catch (e1: Exception) {
                    col = this.color
                }
            }
            return col
        }
        // Any other part count gives white.
        return Color.white
    }

    fun setEnabled(state: String) {
        // Any text other than "true", in any letter case, gives false.
        this.enabled = state.toBoolean()
    }

    fun addFunction(name: String, function: BoardFunction) {
        this.functions[name] = function
    }

    fun setScale(scale: String) {
        this.scale = scale.toDouble()
    }

    fun setInvisible(invisible: String) {
        this.invisible = invisible.toBoolean()
    }

    fun hasPermission(): Boolean {
        // With a permission set, a missing player counts as no permission.
        return if (permission != null) {
            (playerData.player?.hasPermission(permission!!) ?: false)
        } else {
            true
        }
    }
}

/**
 * Inherits the required attributes from a parent, and gives the object back as its own type
 */
fun <T : BoardObject> T.inheritFromParent(parent: BoardObject): T {
    this.boardData = parent.boardData
    this.playerData = parent.playerData
    this.playerBoardData = parent.playerBoardData
    this.parent = parent
    this.plugin = parent.plugin
    return this
}
