/*
 * Contract for pushing raw map pixels to a player and adding or removing that player's packet
 * filter.
 */
package com.fennorex.utility.nms.map;

import com.fennorex.utility.MapChecker;

import org.bukkit.entity.Player;

public interface MapPacket {
    void sendMapPacket(Player player, byte[] pixels, int map);
    void addPlayer(Player player, MapChecker mapChecker);
    void removePlayer(Player player);
}
