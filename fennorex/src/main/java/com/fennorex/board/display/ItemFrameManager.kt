package com.fennorex.board.display

import com.fennorex.FennoRex
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.World
import org.bukkit.block.BlockFace
import org.bukkit.entity.ItemFrame
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.meta.MapMeta
import org.bukkit.scheduler.BukkitTask

/**
 * Makes the boards' maps and frames, reads the maps back from frames, and runs the loading of
 * displays on the main thread.
 */
class ItemFrameManager(private val plugin: FennoRex) {
    private var loadTask: BukkitTask? = null

    /** A new map whose server drawing is blank; its id. */
    fun createMap(world: World): Int {
        val view = Bukkit.createMap(world)
        for (renderer in ArrayList(view.renderers)) view.removeRenderer(renderer)
        return view.id.toInt()
    }

    fun createMapItem(map: Int): ItemStack {
        if (plugin.isLegacy) return ItemStack(Material.MAP, 1, map.toShort())
        val item = ItemStack(Material.FILLED_MAP)
        val meta = item.itemMeta as MapMeta
        meta.mapId = map
        item.itemMeta = meta
        return item
    }

    /** The id of the map a frame holds, or null when it holds none. */
    fun getMap(frame: ItemFrame): Int? {
        val item = frame.item
        if (plugin.isLegacy) return if (item.type == Material.MAP) item.durability.toInt() else null
        return if (item.type == Material.FILLED_MAP) (item.itemMeta as MapMeta).mapId else null
    }

    /** Hangs a frame in a block, facing a way, holding a map. */
    fun hangFrame(location: Location, direction: BlockFace, map: Int): ItemFrame {
        val frame = location.world.spawn(location, ItemFrame::class.java)
        frame.setFacingDirection(direction, true)
        frame.setItem(createMapItem(map))
        return frame
    }

    /** Loads the displays that are ready on the main thread's next tick; one task however often asked. */
    fun scheduleDisplayLoading() {
        if (loadTask != null) return
        loadTask = Bukkit.getScheduler().runTask(plugin, Runnable {
            loadTask = null
            plugin.boardDisplayManager.loadDisplays()
        })
    }

    fun clearTasks() {
        loadTask?.cancel()
        loadTask = null
    }
}
