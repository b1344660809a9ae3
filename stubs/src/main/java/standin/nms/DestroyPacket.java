// Stand-in for the server's entity destroy packet, base of every version's PacketPlayOutEntityDestroy.
package standin.nms;

public class DestroyPacket implements standin.ClientPacket {
    private final int[] ids;

    protected DestroyPacket(int[] ids) { this.ids = ids; }

    @Override
    public void applyTo(standin.Client client) {
        for (int id : ids) client.destroyEntity(id);
    }
}
