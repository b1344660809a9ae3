// Stand-in for Bukkit's org.bukkit.Material: only the materials FennoRex, its item lookups and the host's world use.
package org.bukkit;

public enum Material {
    AIR(0, false), STONE(1, true), STAINED_GLASS(95, true), BLUE_STAINED_GLASS(-1, true), DIAMOND(264, false),
    MAP(358, false), FILLED_MAP(-1, false);

    private final int id;
    private final boolean solid;

    Material(int id, boolean solid) { this.id = id; this.solid = solid; }

    public int getId() {
        if (id < 0) throw new IllegalArgumentException("Cannot get ID of Modern Material");
        return id;
    }

    public boolean isSolid() { return solid; }
    public short getMaxDurability() { return 0; }

    // Names without an id exist only from 1.13 (flat), STAINED_GLASS only before; getMaterial finds a name on those servers only
    public static Material getMaterial(String name) {
        boolean flat = Bukkit.getVersion().matches(".*MC: 1\\.1[3-9].*");
        for (Material m : values()) if (m.name().equals(name) && (m.id < 0 ? flat : m != STAINED_GLASS || !flat)) return m;
        return null;
    }
}
