// Stand-in for the server's map packet, base of every version's PacketPlayOutMap: the client shows the colours.
package standin.nms;

public class MapPacket implements standin.ClientPacket {
    private final int mapId;
    private final byte[] colors;

    protected MapPacket(int mapId, byte[] colors) {
        this.mapId = mapId;
        this.colors = colors;
    }

    @Override
    public void applyTo(standin.Client client) { client.mapData(mapId, colors); }
}
