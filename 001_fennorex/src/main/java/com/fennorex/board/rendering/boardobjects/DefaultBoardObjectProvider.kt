package com.fennorex.board.rendering.boardobjects

import com.fennorex.board.rendering.BoardObject
import com.fennorex.board.rendering.BoardObjectProvider
import org.bukkit.Bukkit

class DefaultBoardObjectProvider : BoardObjectProvider {
    /**
     * Matching is exact and case-sensitive, and every call builds a new object, so no two callers
     * ever share an instance.
     */
    override fun getBoardObject(objectName: String): BoardObject? {
        return when (objectName) {
            "button" -> {
                BoardButton()
            }
            "background" -> {
                BackgroundRenderer()
            }
            "head3d" -> {
                Head3DRenderer()
            }
            "skin3d" -> {
                Skin3DRenderer()
            }
            "delayedfunctiontimer" -> {
                DelayedFunctionTimer()
            }
            "gif" -> {
                GifRenderer()
            }
            "text" -> {
                TextRenderer()
            }
            "scrollpane" -> {
                ScrollPaneRenderer()
            }
            "image" -> {
                ImageRenderer()
            }
            "randomfunctionpicker" -> {
                RandomFunctionPicker()
            }
            "autofontsizetext" -> {
                AutoFontSizeTextRenderer()
            }
            "repeatfunctiontimer" -> {
                RepeatFunctionTimer()
            }
            "musicplayer" -> {
                // MusicPlayer depends on the NoteBlockAPI plugin, so it is only built when that
                // plugin is enabled; otherwise the name resolves to null, the same as an unknown
                // name.
                if (Bukkit.getPluginManager().isPluginEnabled("NoteBlockAPI")) {
                    return MusicPlayer()
                }
                return null
            }
            else -> {
                null
            }
        }
    }
}
