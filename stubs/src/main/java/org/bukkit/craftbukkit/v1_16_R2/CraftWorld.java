// Stand-in for CraftBukkit 1.16.3's CraftWorld.
package org.bukkit.craftbukkit.v1_16_R2;

import net.minecraft.server.v1_16_R2.WorldServer;

public class CraftWorld extends standin.StandInWorld {
    public CraftWorld(standin.Host host, String name) { super(host, name); }

    /**
     * A new handle on each call, unlike CraftBukkit's one held world.
     */
    public WorldServer getHandle() { return new WorldServer(this); }
}
