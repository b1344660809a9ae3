// Stands in for CraftBukkit 1.10.2's CraftWorld: the world with its Minecraft handle.
package org.bukkit.craftbukkit.v1_10_R1;

import net.minecraft.server.v1_10_R1.WorldServer;

public class CraftWorld extends standin.StandInWorld {
    private final WorldServer handle = new WorldServer(this);

    public CraftWorld(standin.Host host, String name) {
        super(host, name);
    }

    public WorldServer getHandle() {
        return handle;
    }
}
