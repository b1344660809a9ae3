// Stand-in for CraftBukkit 1.17's CraftWorld.
package org.bukkit.craftbukkit.v1_17_R1;

import net.minecraft.server.level.WorldServer;

public class CraftWorld extends standin.StandInWorld {
    public CraftWorld(standin.Host host, String name) { super(host, name); }

    /**
     * A new handle on each call, unlike CraftBukkit's one held world.
     */
    public WorldServer getHandle() { return new WorldServer(this); }
}
