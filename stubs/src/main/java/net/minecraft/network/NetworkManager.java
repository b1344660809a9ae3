// Stand-in for 1.17's NetworkManager: the player's netty channel in field "k".
package net.minecraft.network;

public class NetworkManager {
    public final io.netty.channel.Channel k;

    public NetworkManager(io.netty.channel.Channel channel) { k = channel; }
}
