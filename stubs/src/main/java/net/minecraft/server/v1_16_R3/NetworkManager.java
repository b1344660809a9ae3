// Stands in for Minecraft 1.16.5's NetworkManager: the player's netty channel.
package net.minecraft.server.v1_16_R3;

import io.netty.channel.Channel;

public class NetworkManager {
    public final Channel channel;

    public NetworkManager(Channel channel) {
        this.channel = channel;
    }
}
