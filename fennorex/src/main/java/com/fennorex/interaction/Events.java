/*
 * Routes server events to the plugin's managers. Joins create player data and map tracking, and
 * quits undo both. Placing the named selection tool records selection corners with holograms, and
 * hits or right-clicks on a board's frame become board interactions. Each chunk load asks the
 * display manager to load displays again. The click handlers cancel an event only when the entity
 * belongs to a board.
 */
package com.fennorex.interaction;

import com.fennorex.FennoRex;
import com.fennorex.board.display.BoardDisplay;
import com.fennorex.board.interaction.BoardInteraction;
import com.fennorex.data.player.PlayerDataImplementation;
import com.fennorex.utility.text.messages.Message;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.inventory.ItemStack;

public class Events implements Listener {
    private final FennoRex plugin;

    public Events(FennoRex plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        plugin.getPlayerDataProvider().createPlayer(event.getPlayer());
        plugin.getMapPacket().addPlayer(event.getPlayer(), plugin.getBoardDisplayManager());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // Map tracking is dropped first. Both selection holograms are deleted while the player
        // data still exists, and only then is the data removed, which also exits its scenes.
        plugin.getMapPacket().removePlayer(player);
        PlayerDataImplementation playerData = plugin.getPlayerDataProvider().getPlayer(player);
        plugin.getHoloPacket().deleteHologram(playerData, false);
        plugin.getHoloPacket().deleteHologram(playerData, true);
        plugin.getPlayerDataProvider().removePlayer(player);
    }

    // Placing the selection tool marks the first corner, then the second; a full selection starts over.
    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItemInHand();
        String toolName = plugin.getTextManager().colorMessage(plugin.getMessageProvider().getMessage(Message.SELECTION_TOOL_NAME, plugin.getMessageProvider().getPlayerLanguage(player)));
        // The tool is recognised only by its display name, colored and translated for the player's
        // language, so any placed item with that exact name acts as the tool.
        if (!item.hasItemMeta() || !toolName.equals(item.getItemMeta().getDisplayName())) {
            return;
        }

        PlayerDataImplementation playerData = plugin.getPlayerDataProvider().getPlayer(player);
        Location location = event.getBlock().getLocation();
        // This is the second corner only when a first exists and no second does. With both set,
        // the next placement clears them and starts a new first corner.
        boolean isSecond = playerData.getFirstSelection() != null && playerData.getSecondSelection() == null;
        if (isSecond) {
            playerData.setSecondSelection(location);
        } else {
            // Both old holograms are deleted before the new first corner is stored, so no stale
            // second marker is left.
            plugin.getHoloPacket().deleteHologram(playerData, true);
            playerData.setSecondSelection(null);
            plugin.getHoloPacket().deleteHologram(playerData, false);
            playerData.setFirstSelection(location);
        }

        Message hologram = isSecond ? Message.SECOND_SELECTION_HOLOGRAM : Message.FIRST_SELECTION_HOLOGRAM;
        String lines = plugin.getTextManager().colorMessage(plugin.getMessageProvider().getMessage(hologram, plugin.getMessageProvider().getPlayerLanguage(player)));
        // Each line of the message gets one hologram line, and the last argument tells which
        // corner it marks.
        plugin.getHoloPacket().createHologram(playerData, Arrays.asList(lines.split("\n")), location, isSecond);
    }

    @EventHandler
    public void onRightClick(PlayerInteractEntityEvent event) {
        BoardDisplay display = plugin.getBoardDisplayManager().getDisplayByFrame(event.getRightClicked());
        if (display != null) {
            // Cancelling stops the frame from rotating its item.
            event.setCancelled(true);
            display.interact(BoardInteraction.RIGHT_CLICK, event.getPlayer());
        }
    }

    @EventHandler
    public void onLeftClick(EntityDamageByEntityEvent event) {
        // Only hits by a player count, so arrows and mobs are ignored.
        if (!(event.getDamager() instanceof Player)) {
            return;
        }
        BoardDisplay display = plugin.getBoardDisplayManager().getDisplayByFrame(event.getEntity());
        if (display != null) {
            // Cancelling stops the hit from knocking the map out of the frame.
            event.setCancelled(true);
            display.interact(BoardInteraction.LEFT_CLICK, (Player) event.getDamager());
        }
    }

    @EventHandler
    public void onChunkLoad(ChunkLoadEvent event) {
        // This runs for every chunk load, whichever chunk it is.
        plugin.getBoardDisplayManager().loadDisplays();
    }
}
