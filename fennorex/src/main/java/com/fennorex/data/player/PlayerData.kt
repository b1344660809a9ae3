/*
 * Exposes a player and two mutable lists of ints for selection armorstands.
 */
package com.fennorex.data.player

import org.bukkit.entity.Player

interface PlayerData {
    val player: Player?
    val firstSelectionArmorstand: MutableList<Int>
    val secondSelectionArmorstand: MutableList<Int>
}
