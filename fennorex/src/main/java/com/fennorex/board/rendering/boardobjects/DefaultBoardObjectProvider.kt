/*
 * Maps a configured object type name to a newly constructed board object, so every successful
 * lookup returns its own instance. Unknown names give null, and the music player type also gives
 * null unless the NoteBlockAPI plugin is enabled when the lookup runs.
 */
package com.fennorex.board.rendering.boardobjects

import com.fennorex.board.rendering.BoardObject
import com.fennorex.board.rendering.BoardObjectProvider
import org.bukkit.Bukkit

class DefaultBoardObjectProvider : BoardObjectProvider {
    override fun getBoardObject(objectName: String): BoardObject? {
        return when (objectName) {
            "button" -> BoardButton()
            "background" -> BackgroundRenderer()
            "head3d" -> Head3DRenderer()
            "skin3d" -> Skin3DRenderer()
            "delayedfunctiontimer" -> DelayedFunctionTimer()
            "gif" -> GifRenderer()
            "text" -> TextRenderer()
            "scrollpane" -> ScrollPaneRenderer()
            "image" -> ImageRenderer()
            "randomfunctionpicker" -> RandomFunctionPicker()
            "autofontsizetext" -> AutoFontSizeTextRenderer()
            "repeatfunctiontimer" -> RepeatFunctionTimer()
            "musicplayer" -> {
                // The music player needs NoteBlockAPI to be enabled
                if (Bukkit.getPluginManager().isPluginEnabled("NoteBlockAPI")) {
                    return MusicPlayer()
                } else {
                    // Returning null here gives the caller the same result as an unknown type
                    // name.
                    return null
                }
            }
            else -> null
        }
    }
}
