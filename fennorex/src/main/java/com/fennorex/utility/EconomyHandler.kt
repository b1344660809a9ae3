package com.fennorex.utility

import com.fennorex.FennoRex
import net.milkbowl.vault.economy.Economy
import org.bukkit.Bukkit
import org.bukkit.entity.Player

/**
 * Payments through Vault's economy, looked up from the server's services when used, so an economy
 * plugin that enables after FennoRex is found too.
 */
class EconomyHandler(private val plugin: FennoRex) {

    private val economy: Economy?
        get() {
            if (!Bukkit.getPluginManager().isPluginEnabled("Vault")) return null
            return Bukkit.getServicesManager().getRegistration(Economy::class.java)?.provider
        }

    fun has(player: Player, amount: Double): Boolean = economy?.has(player, amount) ?: false

    fun withdraw(player: Player, amount: Double): Boolean = economy?.withdrawPlayer(player, amount)?.transactionSuccess() ?: false

    fun deposit(player: Player, amount: Double): Boolean = economy?.depositPlayer(player, amount)?.transactionSuccess() ?: false
}
