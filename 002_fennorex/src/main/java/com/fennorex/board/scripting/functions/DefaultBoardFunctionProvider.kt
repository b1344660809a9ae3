package com.fennorex.board.scripting.functions

import com.fennorex.board.scripting.BoardFunction
import com.fennorex.board.scripting.BoardFunctionProvider

class DefaultBoardFunctionProvider : BoardFunctionProvider {
    /**
     * Names must match exactly, including case, and each call returns a new instance. An unknown
     * name reaches the trailing !! and throws NullPointerException rather than returning null.
     */
    override fun getBoardFunction(function: String): BoardFunction {
        return when(function){
            "changeobjectparameters" -> {ChangeObjectParametersFunction()}
            "sendmessage" -> {SendMessageFunction()}
            "opencraftingtable" -> {OpenCraftingTableFunction()}
            "scrollchange" -> {ScrollChangeFunction()}
            "command" -> {CommandFunction()}
            "setenabledstate" -> {SetEnabledStateFunction()}
            "itemsell" -> {ItemSellFunction()}
            "switchplaybackstate" -> {SwitchPlaybackStateFunction()}
            "openenchantingtable" -> {OpenEnchantingTableFunction()}
            "itembuy" -> {ItemBuyFunction()}
            "switchserver" -> {SwitchServerFunction()}
            "switchscene" -> {SwitchSceneFunction()}
            else -> {null}
        }!!
    }
}
