// Stands in for the Minecraft server's player connection, the base of every version's PlayerConnection.
package standin.nms;

import standin.ClientPacket;
import standin.StandInPlayer;

public class Connection {
    private final StandInPlayer player;

    protected Connection(StandInPlayer player) {
        this.player = player;
    }

    public void sendPacket(ClientPacket packet) {
        player.sendPacket(packet);
    }
}
