// PLACEHOLDER: signature only, to be written by its owner.

package com.fennorex.utility.nms.hologram;

import com.fennorex.data.player.PlayerData;

import java.util.List;

import org.bukkit.Location;

public class HoloPacket_1_12_R1 implements HoloPacket {
    @Override
    public void createHologram(PlayerData playerData, List<String> messages, Location location, boolean isSecond) { throw new UnsupportedOperationException(); }
    @Override
    public void deleteHologram(PlayerData playerData, boolean isSecond) { throw new UnsupportedOperationException(); }
}
