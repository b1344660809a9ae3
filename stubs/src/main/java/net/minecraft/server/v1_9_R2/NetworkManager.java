// Stands in for Minecraft 1.9.4's NetworkManager: the player's netty channel.
package net.minecraft.server.v1_9_R2;

import io.netty.channel.Channel;

public class NetworkManager {
    public final Channel channel;

    public NetworkManager(Channel channel) {
        this.channel = channel;
    }
}
