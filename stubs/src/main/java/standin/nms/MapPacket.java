// Stands in for the Minecraft server's map packet, the base of every version's PacketPlayOutMap: the client shows the colours.
package standin.nms;

import standin.Client;
import standin.ClientPacket;

public class MapPacket implements ClientPacket {
    private final int mapId;
    private final byte[] colors;

    protected MapPacket(int mapId, byte[] colors) {
        this.mapId = mapId;
        this.colors = colors;
    }

    @Override
    public void applyTo(Client client) {
        client.mapData(mapId, colors);
    }
}
