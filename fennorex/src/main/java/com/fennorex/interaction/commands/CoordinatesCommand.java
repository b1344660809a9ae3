/*
 * Handles the coordinates subcommand. With no extra arguments it sets the player's
 * coordinates-process flag in their player data and sends the selection prompt; any other argument
 * count gets the invalid-command message.
 */
package com.fennorex.interaction.commands;

import com.fennorex.FennoRex;
import com.fennorex.utility.text.messages.Message;

import org.bukkit.entity.Player;

public class CoordinatesCommand {

    public CoordinatesCommand(FennoRex plugin, Player player, String[] args) {

        switch (args.length) {

            // /board coordinates
            case 1:

                plugin.getPlayerDataProvider().getPlayer(player).setInCoordinatesProcess(true);
                plugin.getTextManager().sendMessage(player, Message.COORDINATES_SELECT);

                break;

            // Invalid Command
            default:
                plugin.getTextManager().sendMessage(player, Message.INVALID_COMMAND);
                break;
        }
    }
}
