/*
 * Teleports the player in front of a named board. It looks the board up by name and builds a unit
 * vector from the opposite of the board's facing direction. It then turns the player along that
 * vector from a copy of the board's center and steps back against the vector by a distance scaled
 * from the board's pixel width.
 */
package com.fennorex.interaction.commands;

import com.fennorex.FennoRex;
import com.fennorex.data.board.BoardDataImplementation;
import com.fennorex.utility.text.messages.Error;
import com.fennorex.utility.text.messages.Message;

import java.util.Collections;

import org.bukkit.Location;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class TeleportCommand {

    public TeleportCommand(FennoRex plugin, Player player, String[] args) {

        // Exactly one board name is required; any other argument count is an invalid command.
        if (args.length == 2) {

            // Get Board
            BoardDataImplementation boardData = plugin.getBoardDataProvider().getBoard(args[1]);

            // Error not found
            if (boardData == null) {
                plugin.getTextManager().sendMessage(player, Error.NOTFOUND);
                return;
            }

            // Board Teleport
            plugin.getTextManager().sendMessage(player, Message.BOARD_TELEPORT, Collections.singletonMap("%name%", args[1]));

            // Convert block face to vector
            BlockFace blockFace = boardData.getBoardLocation().getDirection().getOppositeFace();
            // The zero check skips normalizing a zero vector, which would divide by zero and give
            // NaN components.
            Vector vector = new Vector(blockFace.getModX(), blockFace.getModY(), blockFace.getModZ());
            if (blockFace.getModX() != 0 || blockFace.getModY() != 0 || blockFace.getModZ() != 0)
                vector.normalize();

            // Center location of board
            Location location = boardData.getBoardDisplay().getBoardLocation().getCenter().clone();

            // Set vector to location's direction
            location.setDirection(vector);
            // The offset is the pixel width divided by 256, so a board 1024 pixels wide places the
            // player 4 blocks back. The center was cloned so that this shift leaves the board's
            // own location unchanged.
            location.subtract(vector.multiply((boardData.getBoardDisplay().getBoardLocation().getPixelWidth())/256));

            // Teleport
            player.teleport(location);

            // Invalid Command
        } else {

            plugin.getTextManager().sendMessage(player, Message.INVALID_COMMAND);
        }
    }
}
