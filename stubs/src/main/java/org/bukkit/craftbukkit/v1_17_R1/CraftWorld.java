// Stands in for CraftBukkit 1.17's CraftWorld: the world with its Minecraft handle.
package org.bukkit.craftbukkit.v1_17_R1;

import net.minecraft.server.level.WorldServer;

public class CraftWorld extends standin.StandInWorld {
    private final WorldServer handle = new WorldServer(this);

    public CraftWorld(standin.Host host, String name) {
        super(host, name);
    }

    public WorldServer getHandle() {
        return handle;
    }
}
