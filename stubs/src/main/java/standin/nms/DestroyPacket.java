// Stands in for the Minecraft server's entity destroy packet, the base of every version's PacketPlayOutEntityDestroy.
package standin.nms;

import standin.Client;
import standin.ClientPacket;

public class DestroyPacket implements ClientPacket {
    private final int[] ids;

    protected DestroyPacket(int[] ids) {
        this.ids = ids;
    }

    @Override
    public void applyTo(Client client) {
        for (int id : ids) client.destroyEntity(id);
    }
}
