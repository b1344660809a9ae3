// Stand-in for the server's armor stand, base of every version's EntityArmorStand: what a hologram's packets carry.
package standin.nms;

public class ArmorStand {
    final int id;
    final double x, y, z;
    String name;
    boolean nameVisible;

    protected ArmorStand(Level level, double x, double y, double z) {
        id = level.world.nextEntityId();
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getId() { return id; }

    public void setCustomName(String name) { this.name = name; }

    public void setCustomName(Chat name) { this.name = name.text; }

    public void setCustomNameVisible(boolean visible) { nameVisible = visible; }

    // Gravity and visibility change nothing the client is told here.
    public void setGravity(boolean gravity) {}

    public void setNoGravity(boolean noGravity) {}

    public void setInvisible(boolean invisible) {}

    // The metadata the packet needs is the stand itself.
    public ArmorStand getDataWatcher() { return this; }
}
