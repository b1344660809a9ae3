/*
 * Handles the reset subcommand. With no extra arguments it sets the player's reset-process flag
 * and sends the selection prompt; any other argument count gets the invalid-command message.
 */
package com.fennorex.interaction.commands;

import com.fennorex.FennoRex;
import com.fennorex.utility.text.messages.Message;

import org.bukkit.entity.Player;

public class ResetCommand {

    public ResetCommand(FennoRex plugin, Player player, String[] args) {

        switch (args.length) {

            // /board reset
            case 1:

                plugin.getPlayerDataProvider().getPlayer(player).setInResetProcess(true);
                plugin.getTextManager().sendMessage(player, Message.RESET_SELECT);

                break;

            // Invalid Command
            default:
                plugin.getTextManager().sendMessage(player, Message.INVALID_COMMAND);
                break;
        }
    }
}
