package com.fennorex.board.rendering.providers

import com.fennorex.FennoRex
import java.awt.image.BufferedImage
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/**
 * Reads the images boards show and keeps them until a reload.
 */
class ImageProvider(private val plugin: FennoRex) {
    private val images = ConcurrentHashMap<String, BufferedImage>()

    /**
     * Reads an image once; null, with a warning, when it cannot be read. Slow: call it on the pool.
     */
    fun getImage(name: String): BufferedImage? {
        images[name]?.let { return it }
        val image = try {
            ImageIO.read(source(name))
        } catch (e: IOException) {
            null
        }
        if (image == null) {
            plugin.logger.warning("Could not read the image $name")
            return null
        }
        images[name] = image
        return image
    }

    /**
     * The file of that name in the plugin's images folder.
     */
    fun source(name: String): File = File(plugin.dataFolder, "images/$name")

    fun clearImages() {
        images.clear()
    }
}
