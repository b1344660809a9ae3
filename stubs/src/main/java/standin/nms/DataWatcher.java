// Stands in for the Minecraft server's DataWatcher: an entity's metadata, here the armor stand itself.
package standin.nms;

public class DataWatcher {
    final ArmorStand entity;

    DataWatcher(ArmorStand entity) {
        this.entity = entity;
    }
}
