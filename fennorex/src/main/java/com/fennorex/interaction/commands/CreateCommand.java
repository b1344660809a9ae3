/*
 * Creates boards in two steps. The bare subcommand hands out a named selection tool. With a name,
 * it reads the two corner locations stored in the player's data and clears both selections, their
 * marker blocks and their holograms. It then checks that the corners share a world, lie in one X
 * or Z plane and are ordered bottom to top, and that the name is free, before the display manager
 * builds the board.
 */
package com.fennorex.interaction.commands;

import com.fennorex.FennoRex;
import com.fennorex.data.player.PlayerDataImplementation;
import com.cryptomorin.xseries.XMaterial;
import com.fennorex.utility.text.messages.Error;
import com.fennorex.utility.text.messages.Message;

import java.util.Collections;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CreateCommand {

    public CreateCommand(FennoRex plugin, Player player, String[] args) {

        switch (args.length) {

            // /board create / Get Board Selection Tool
            case 1:

                // requireNonNull stops here if the material cannot be resolved on the running
                // server; the stack holds two items.
                ItemStack item = new ItemStack(Objects.requireNonNull(XMaterial.BLUE_STAINED_GLASS.parseMaterial()), 2, (short) 11);
                ItemMeta meta = item.getItemMeta();
                // The tool name is looked up in the player's own language and colored before it is
                // set on the item.
                meta.setDisplayName(plugin.getTextManager().colorMessage(plugin.getMessageProvider().getMessage(Message.SELECTION_TOOL_NAME, plugin.getMessageProvider().getPlayerLanguage(player))));
                item.setItemMeta(meta);

                player.getInventory().addItem(item);

                plugin.getTextManager().sendMessage(player, Message.SELECTION_TOOL_GIVEN);

                break;

            // /board create [name] / Set Board Name
            case 2:

                // Objects
                PlayerDataImplementation playerData = plugin.getPlayerDataProvider().getPlayer(player);

                // Incomplete
                if (playerData.getFirstSelection() == null || playerData.getSecondSelection() == null) {
                    // A name is accepted only after both corners are chosen, and the name is
                    // echoed back in the message.
                    plugin.getTextManager().sendMessage(player, Error.NOT_COMPLETED, Collections.singletonMap("%name%", args[1]));
                    return;
                }

                // Get Selections / Reset Data
                Location firstSelection = playerData.getFirstSelection();
                Location secondSelection = playerData.getSecondSelection();
                // The selections are cleared before any validation, so a failed check below means
                // both corners must be picked again.
                playerData.setFirstSelection(null);
                playerData.setSecondSelection(null);

                // Reset First Selection
                firstSelection.getBlock().setType(XMaterial.AIR.parseMaterial());
                // The boolean picks which hologram is removed: false goes with the first corner
                // and true with the second.
                plugin.getHoloPacket().deleteHologram(playerData, false);

                // Reset Second Selection
                secondSelection.getBlock().setType(XMaterial.AIR.parseMaterial());
                plugin.getHoloPacket().deleteHologram(playerData, true);

                // Error: Different World
                if (firstSelection.getWorld() != secondSelection.getWorld()) {
                    plugin.getTextManager().sendMessage(player, Error.SAME_WORLD);
                    return;
                }

                // Error: One Wide
                if (firstSelection.getX() != secondSelection.getX() && firstSelection.getZ() != secondSelection.getZ()) {
                    plugin.getTextManager().sendMessage(player, Error.ONE_WIDE);
                    return;
                }

                // Error: Wrong Coordinates
                if (firstSelection.getY() > secondSelection.getY()) {
                    plugin.getTextManager().sendMessage(player, Error.POSITIONS_INCORRECT);
                    return;
                }

                // Error: Already exists
                if (plugin.getBoardDataProvider().getBoardNames().contains(args[1])) {
                    plugin.getTextManager().sendMessage(player, Error.BOARD_EXISTS);
                    return;
                }

                // Create Board
                plugin.getBoardDisplayManager().createBoard(firstSelection, secondSelection, args[1]);
                plugin.getTextManager().sendMessage(player, Message.BOARD_CREATED, Collections.singletonMap("%name%", args[1]));

                break;

            // Invalid Command
            default:
                plugin.getTextManager().sendMessage(player, Message.INVALID_COMMAND);
                break;
        }
    }
}
