// Stands in for Minecraft 1.17's NetworkManager: the player's netty channel in field "k".
package net.minecraft.network;

import io.netty.channel.Channel;

public class NetworkManager {
    public final Channel k;

    public NetworkManager(Channel channel) {
        k = channel;
    }
}
