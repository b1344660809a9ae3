/*
 * Resolves a function name from a board script to a new instance of the matching BoardFunction, or
 * null when the name is not one of the fourteen known keys.
 */
package com.fennorex.board.scripting.functions

import com.fennorex.board.scripting.BoardFunction
import com.fennorex.board.scripting.BoardFunctionProvider

/**
 * Holds no state, so one provider can serve any number of lookups.
 */
class DefaultBoardFunctionProvider : BoardFunctionProvider {
    override fun getBoardFunction(function: String): BoardFunction? {
        // Matching is exact and case-sensitive, so "Command" or " command" falls to the else
        // branch and yields null. Each call builds a fresh object, so no instance is shared
        // between callers.
        return when(function) {
            "changeobjectparameters" -> ChangeObjectParametersFunction()
            "command" -> CommandFunction()
            "itembuy" -> ItemBuyFunction()
            "itemsell" -> ItemSellFunction()
            "openenchantingtable" -> OpenEnchantingTableFunction()
            "opencraftingtable" -> OpenCraftingTableFunction()
            "scrollchange" -> ScrollChangeFunction()
            "sendmessage" -> SendMessageFunction()
            "setenabledstate" -> SetEnabledStateFunction()
            "setplaybackstate" -> SetPlaybackStateFunction()
            "switchenabledstate" -> SwitchEnabledStateFunction()
            "switchplaybackstate" -> SwitchPlaybackStateFunction()
            "switchscene" -> SwitchSceneFunction()
            "switchserver" -> SwitchServerFunction()
            else -> null
        }
    }
}
