// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.board.rendering.providers

import com.fennorex.FennoRex
import com.fennorex.board.rendering.graphics3d.Skin
import com.fennorex.data.player.PlayerDataImplementation

class SkinProvider(private val plugin: FennoRex) {
    fun clearSkins() { TODO() }
    fun getSkin(playerData: PlayerDataImplementation, skin: String): Skin { TODO() }
}
