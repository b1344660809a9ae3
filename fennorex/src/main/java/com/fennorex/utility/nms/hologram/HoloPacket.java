package com.fennorex.utility.nms.hologram;

import com.fennorex.data.player.PlayerData;

import java.util.List;

import org.bukkit.Location;

/**
 * Version-specific holograms shown to one player only, one line each.
 */
public interface HoloPacket {
    void createHologram(PlayerData playerData, List<String> messages, Location location, boolean isSecond);
    void deleteHologram(PlayerData playerData, boolean isSecond);
}
