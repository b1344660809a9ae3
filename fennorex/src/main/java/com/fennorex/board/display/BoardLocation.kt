package com.fennorex.board.display

import org.bukkit.Location
import org.bukkit.World
import org.bukkit.block.BlockFace

/**
 * The blocks a board's item frames hang in (from the min to the max corner, one block deep) and
 * the way the board faces, out from its wall.
 */
class BoardLocation(
    val world: World,
    val minX: Int, val minY: Int, val minZ: Int,
    val maxX: Int, val maxY: Int, val maxZ: Int,
    val direction: BlockFace
) {
    /**
     * Width and height in blocks, as a viewer sees the board.
     */
    val blockWidth: Int
        get() = if (direction == BlockFace.NORTH || direction == BlockFace.SOUTH) maxX - minX + 1 else maxZ - minZ + 1
    val blockHeight: Int
        get() = maxY - minY + 1

    val pixelWidth: Int
        get() = blockWidth * 128
    val pixelHeight: Int
        get() = blockHeight * 128

    /**
     * The ids of the maps in the frames by tile: row by row from the top, each from the viewer's left.
     */
    var maps = IntArray(blockWidth * blockHeight)

    val center: Location
        get() = Location(world, (minX + maxX + 1) / 2.0, (minY + maxY + 1) / 2.0, (minZ + maxZ + 1) / 2.0)

    /**
     * The block of the tile at an index of [maps] (rows from the top, each from the viewer's left).
     */
    fun getTileBlock(index: Int): Location = getTileBlock(index % blockWidth, index / blockWidth)

    /**
     * The block of the tile in a column (0 at the viewer's left) and a row (0 at the top).
     */
    fun getTileBlock(column: Int, row: Int): Location {
        val y = maxY - row
        return when (direction) {
            BlockFace.SOUTH -> Location(world, (minX + column).toDouble(), y.toDouble(), minZ.toDouble())
            BlockFace.NORTH -> Location(world, (maxX - column).toDouble(), y.toDouble(), minZ.toDouble())
            BlockFace.EAST -> Location(world, minX.toDouble(), y.toDouble(), (maxZ - column).toDouble())
            else -> Location(world, minX.toDouble(), y.toDouble(), (minZ + column).toDouble())
        }
    }
}
