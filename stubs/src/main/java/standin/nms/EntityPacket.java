// Stand-in for the server's living-entity spawn and metadata packets: an armor stand with a shown name is a hologram.
package standin.nms;

public class EntityPacket implements standin.ClientPacket {
    private final int id;
    private final String name;
    private final double x, y, z;

    // Up to 1.14 the spawn packet carries the name; from 1.15 on only the metadata packet does.
    protected EntityPacket(ArmorStand entity, boolean carriesName) {
        id = entity.id;
        name = carriesName && entity.nameVisible ? entity.name : null;
        x = entity.x;
        y = entity.y;
        z = entity.z;
    }

    @Override
    public void applyTo(standin.Client client) {
        if (name != null) client.spawnHologram(id, name, x, y, z);
    }
}
