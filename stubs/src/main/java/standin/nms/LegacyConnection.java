// Stand-in for the PlayerConnection of 1.8 to 1.16: its networkManager holds the player's netty channel.
package standin.nms;

public class LegacyConnection extends Connection {
    public final NetworkManager networkManager;

    protected LegacyConnection(standin.StandInPlayer player) {
        super(player);
        networkManager = new NetworkManager(player.getChannel());
    }

    public static class NetworkManager {
        public final io.netty.channel.Channel channel;

        NetworkManager(io.netty.channel.Channel channel) { this.channel = channel; }
    }
}
