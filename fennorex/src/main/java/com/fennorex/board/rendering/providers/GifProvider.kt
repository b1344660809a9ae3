/*
 * Turns an animated GIF from the images folder into whole ARGB frames. Each frame's partial image
 * is drawn over the picture built up from the earlier frames, and its delay is converted to
 * milliseconds. getGif looks in the concurrent cache first and, on a miss, reads the file and
 * stores the result. clearGifs empties the cache, so the next getGif reads the file again.
 */
package com.fennorex.board.rendering.providers

import com.fennorex.FennoRex
import java.awt.AlphaComposite
import java.awt.image.BufferedImage
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import javax.imageio.metadata.IIOMetadataNode

/**
 * Reads animated GIFs from the images folder into whole frames with their delays, and keeps them
 * until a reload.
 */
class GifProvider(private val plugin: FennoRex) {
    class Gif(val frames: List<BufferedImage>, val delays: List<Int>)

    private val gifs = ConcurrentHashMap<String, Gif>()

    /**
     * Reads a GIF once; null, with a warning, when it cannot be read. Slow: call it on the pool.
     */
    fun getGif(name: String): Gif? {
        /**
         * On a cache hit the file is not opened at all.
         */
        gifs[name]?.let { return it }
        val gif = try {
            read(name)
        } catch (e: IOException) {
            plugin.logger.warning("Could not read the gif $name")
            // A failed read is not cached, so a later call tries the file again.
            return null
        }
        gifs[name] = gif
        return gif
    }

    private fun read(name: String): Gif {
        val reader = ImageIO.getImageReadersByFormatName("gif").next()
        plugin.imageProvider.source(name).inputStream().use { input ->
            reader.input = ImageIO.createImageInputStream(input)
            // Every frame takes the logical screen size; a frame's own image may be smaller and is
            // placed at its offset.
            val screen = node(reader.streamMetadata.getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor")
            val width = screen!!.getAttribute("logicalScreenWidth").toInt()
            val height = screen.getAttribute("logicalScreenHeight").toInt()
            val frames = ArrayList<BufferedImage>()
            val delays = ArrayList<Int>()
            // What the next frame is drawn over.
            var base = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
            // Passing true makes the reader scan the whole stream to count the frames.
            for (index in 0 until reader.getNumImages(true)) {
                val image = reader.read(index)
                val metadata = reader.getImageMetadata(index).getAsTree("javax_imageio_gif_image_1.0")
                val descriptor = node(metadata, "ImageDescriptor")!!
                val left = descriptor.getAttribute("imageLeftPosition").toInt()
                val top = descriptor.getAttribute("imageTopPosition").toInt()
                val control = node(metadata, "GraphicControlExtension")
                // Delays are in hundredths of a second; below 2 players use a tenth.
                val delay = control?.getAttribute("delayTime")?.toInt() ?: 0
                // The delays are stored in milliseconds: a delayTime of 5 gives 50 ms, and 0, 1 or
                // no control block gives 100 ms.
                delays.add(if (delay < 2) 100 else delay * 10)

                // Drawing on a copy leaves base and the earlier frames untouched.
                val frame = copy(base)
                frame.createGraphics().apply { drawImage(image, left, top, null); dispose() }
                frames.add(frame)
                // The disposal method sets what the next frame is drawn over. restoreToPrevious
                // keeps base as it was before this frame. restoreToBackgroundColor clears this
                // frame's rectangle to transparent. Any other value, or no value, keeps this frame
                // as it is.
                when (control?.getAttribute("disposalMethod")) {
                    "restoreToPrevious" -> {}
                    "restoreToBackgroundColor" -> base = copy(frame).also {
                        it.createGraphics().apply {
                            composite = AlphaComposite.Clear
                            fillRect(left, top, image.width, image.height)
                            dispose()
                        }
                    }
                    else -> base = frame
                }
            }
            reader.dispose()
            return Gif(frames, delays)
        }
    }

    /**
     * Gives the first element of that name anywhere under the tree, or null when there is none.
     */
    private fun node(tree: org.w3c.dom.Node, name: String): IIOMetadataNode? =
        (tree as IIOMetadataNode).getElementsByTagName(name).item(0) as IIOMetadataNode?

    private fun copy(image: BufferedImage): BufferedImage {
        // The copy is always TYPE_INT_ARGB, whatever type the source image has.
        val copy = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_ARGB)
        copy.createGraphics().apply { drawImage(image, 0, 0, null); dispose() }
        return copy
    }

    fun clearGifs() {
        gifs.clear()
    }
}
