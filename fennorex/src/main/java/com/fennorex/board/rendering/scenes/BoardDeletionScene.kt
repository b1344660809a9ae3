/*
 * Builds a confirmation screen for deleting a board: a black background over the whole canvas, a
 * localized prompt on wide canvases, and two rounded buttons, a red cancel and a green delete,
 * each with a centered label and a scripting function. Every object is linked through
 * inheritFromParent to a SceneRootRenderer carrying the board, player, player-board data and
 * plugin. Labels link to their own button instead of the root. Building the scene also clears the
 * player's inDeletionProcess flag. All text comes from messageProvider in the player's language.
 */
package com.fennorex.board.rendering.scenes

import com.fennorex.board.rendering.boardobjects.AutoFontSizeTextRenderer
import com.fennorex.board.rendering.boardobjects.BackgroundRenderer
import com.fennorex.board.rendering.boardobjects.BoardButton
import com.fennorex.board.rendering.boardobjects.SceneRootRenderer
import com.fennorex.board.rendering.boardobjects.TextRenderer
import com.fennorex.board.rendering.inheritFromParent
import com.fennorex.board.scripting.functions.CancelBoardDeletionFunction
import com.fennorex.board.scripting.functions.DeleteBoardFunction
import com.fennorex.data.board.BoardDataImplementation
import com.fennorex.data.player.PlayerDataImplementation
import com.fennorex.utility.text.messages.Message
import java.awt.Color

class BoardDeletionScene(boardData: BoardDataImplementation, playerData: PlayerDataImplementation) : BoardScene(boardData) {

    init {
        val plugin = playerData.plugin
        // Clearing the flag at construction means the player is no longer marked as deleting once
        // this scene exists, whichever button is later pressed.
        playerData.inDeletionProcess = false
        // Global boards use the single shared data the board holds; other boards use this player's
        // own data for the board.
        val playerBoardData = if(boardData.boardProperties.global) boardData.globalPlayerBoardData else playerData.getPlayerBoardData(boardData)
        val messageProvider = plugin.messageProvider

        val root = SceneRootRenderer()
        root.boardData = boardData
        root.playerData = playerData
        // The !! throws a NullPointerException if a global board's shared data was never created
        // or the player has no data for this board.
        root.playerBoardData = playerBoardData!!
        root.plugin = plugin

        val background = BackgroundRenderer()
            .inheritFromParent(root)
            .also{it.color = Color.black}
        boardObjects["background"] = background
        background.width = canvasWidth
        background.height = canvasHeight

        // The prompt only appears on canvases wider than 128 pixels; narrower canvases show just
        // the two buttons.
        if(canvasWidth > 128){
            val text = AutoFontSizeTextRenderer()
                .inheritFromParent(root)
            text.text = messageProvider.getMessage(Message.DELETE_CONFIRM_BOARDMESSAGE, messageProvider.getPlayerLanguage(playerData.player))
            text.color = Color.white
            text.height = 25
            text.width = canvasWidth
            text.xOffset = 10
            text.yOffset = 10
            text.antiAliasing = true
            boardObjects["text"] = text
        }

        val cancelButton = BoardButton()
            .inheritFromParent(root)
            .also{it.xOffset = 2}
            .also{it.yOffset = 50}
            .also{it.color = Color.RED}
            .also{it.width = 60}
            .also{it.height = 30}
            .also{it.cornerRadius = 15}
        boardObjects["cancelbutton"] = cancelButton

        // The label's yOffset of 8 is measured within the 30-pixel-high cancel button it is linked
        // to.
        val cancelText = TextRenderer()
            .inheritFromParent(cancelButton)
            .also{it.color = Color.white}
            .also{it.alignment = "center"}
            .also{it.yOffset = 8}
            .also{it.text = messageProvider.getMessage(Message.DELETE_CANCEL, messageProvider.getPlayerLanguage(playerData.player))}
            .also{it.fontSize = 17}
            .also{it.antiAliasing = true}
        cancelButton.addChild("canceltext", cancelText)

        val deleteButton = BoardButton()
            .inheritFromParent(root)
            .also{it.color = Color.GREEN}
            .also{it.width = 60}
            .also{it.height = 30}
            .also{it.cornerRadius = 15}
            .also{it.xOffset = cancelButton.xOffset + it.width + 4}
            .also{it.yOffset = 50}
        boardObjects["deletebutton"] = deleteButton

        val confirmText = TextRenderer()
            .inheritFromParent(deleteButton)
            .also{it.color = Color.white}
            .also{it.alignment = "center"}
            .also{it.yOffset = 8}
            .also{it.text = messageProvider.getMessage(Message.DELETE_CONFIRM, messageProvider.getPlayerLanguage(playerData.player))}
            .also{it.fontSize = 17}
            .also{it.antiAliasing = true}
        deleteButton.addChild("confirmtext", confirmText)

        // functions
        val deleteBoardFunction = DeleteBoardFunction()
            .inheritFromParent(deleteButton)
        deleteButton.addFunction("deletefunction", deleteBoardFunction)

        val cancelBoardDeletionFunction = CancelBoardDeletionFunction()
            .inheritFromParent(cancelButton)
        cancelButton.addFunction("cancelfunction", cancelBoardDeletionFunction)
    }
}
