package com.fennorex.board.rendering.providers

import com.fennorex.FennoRex
import com.fennorex.board.rendering.graphics3d.Skin
import com.fennorex.data.player.PlayerDataImplementation
import java.awt.Color
import java.awt.image.BufferedImage
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/**
 * Fetches player skins from the `skin-url` address of config.yml, cached by player name.
 */
class SkinProvider(private val plugin: FennoRex) {
    private val skins = ConcurrentHashMap<String, Skin>()

    fun clearSkins() {
        skins.clear()
    }

    /**
     * [skin] is a player name; "%player_name%" names the viewing player.
     */
    fun getSkin(playerData: PlayerDataImplementation, skin: String): Skin {
        val name = plugin.textProcessor.processText(skin, playerData.player)
        return skins.computeIfAbsent(name) { loadSkin(it) ?: defaultSkin() }
    }

    private fun loadSkin(name: String): Skin? {
        val downloaded = try {
            val connection = URL(plugin.config.getString("skin-url")!!.replace("%player_name%", name)).openConnection()
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            connection.getInputStream().use { ImageIO.read(it) }
        } catch (e: Exception) {
            plugin.logger.warning("No skin for $name: $e")
            null
        } ?: return null
        if (downloaded.width != 64 || (downloaded.height != 64 && downloaded.height != 32)) return null

        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply { drawImage(downloaded, 0, 0, null); dispose() }
        if (downloaded.height == 32) {
            // Old skins have one leg and one arm: the left ones are the right ones mirrored, each
            // face flipped and the two sides swapped.
            for ((fromX, toX) in listOf(0 to 16, 40 to 32)) {
                for ((from, to, size) in LEGACY_FACES) {
                    for (dx in 0 until size.first) for (dy in 0 until size.second) {
                        image.setRGB(toX + to.first + size.first - 1 - dx, 48 + to.second + dy,
                            image.getRGB(fromX + from.first + dx, 16 + from.second + dy))
                    }
                }
            }
            return Skin(image, false)
        }
        // Slim arms leave the last two columns of the right arm's back transparent.
        val slim = (54..55).all { x -> (20..31).all { y -> image.getRGB(x, y) ushr 24 == 0 } }
        return Skin(image, slim)
    }

    /**
     * A plain skin, so a board still shows when no skin can be had.
     */
    private fun defaultSkin(): Skin {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply { color = Color(200, 150, 110); fillRect(0, 0, 64, 64); dispose() }
        return Skin(image, false)
    }

    private companion object {
        // Faces of a 4×12×4 limb: place in the old limb, place in the new limb, size.
        val LEGACY_FACES = listOf(
            Triple(4 to 0, 4 to 0, 4 to 4), Triple(8 to 0, 8 to 0, 4 to 4),
            Triple(0 to 4, 8 to 4, 4 to 12), Triple(4 to 4, 4 to 4, 4 to 12),
            Triple(8 to 4, 0 to 4, 4 to 12), Triple(12 to 4, 12 to 4, 4 to 12)
        )
    }
}
