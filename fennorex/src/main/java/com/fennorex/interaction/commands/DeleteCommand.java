/*
 * Handles the delete subcommand. With no extra arguments it sets the player's deletion-process
 * flag and sends the prompt to pick a board; any other argument count gets the invalid-command
 * message.
 */
package com.fennorex.interaction.commands;

import com.fennorex.FennoRex;
import com.fennorex.utility.text.messages.Message;

import org.bukkit.entity.Player;

public class DeleteCommand {

    public DeleteCommand(FennoRex plugin, Player player, String[] args) {

        switch (args.length) {

            // /board delete
            case 1:

                plugin.getPlayerDataProvider().getPlayer(player).setInDeletionProcess(true);
                plugin.getTextManager().sendMessage(player, Message.DELETE_SELECT);

                break;

            // Invalid Command
            default:
                plugin.getTextManager().sendMessage(player, Message.INVALID_COMMAND);
                break;
        }
    }
}
