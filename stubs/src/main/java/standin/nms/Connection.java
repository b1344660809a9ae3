// Stand-in for the server's player connection, base of every version's PlayerConnection.
package standin.nms;

public class Connection {
    private final standin.StandInPlayer player;

    protected Connection(standin.StandInPlayer player) { this.player = player; }

    public void sendPacket(standin.ClientPacket packet) { player.sendPacket(packet); }
}
