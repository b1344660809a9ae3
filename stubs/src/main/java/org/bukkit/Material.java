// Stand-in for Bukkit's org.bukkit.Material: only the materials FennoRex and its item lookups use.
// Names that exist only before 1.13 (legacy) or only from 1.13 (flat) are found by getMaterial on those servers only.
package org.bukkit;

public enum Material {
    AIR(0, F.B), STONE(1, F.B | F.S), DIRT(3, F.B | F.S), COBBLESTONE(4, F.B | F.S), GLASS(20, F.B | F.S),
    STAINED_GLASS(95, F.B | F.S | F.LEGACY), BLUE_STAINED_GLASS(-1, F.B | F.S | F.FLAT),
    APPLE(260, 0), ARROW(262, 0), COAL(263, 0), DIAMOND(264, 0), IRON_INGOT(265, 0), GOLD_INGOT(266, 0),
    STICK(280, 0), BREAD(297, 0), GOLDEN_APPLE(322, 0), MAP(358, 0), COOKED_BEEF(364, 0), EMERALD(388, 0),
    ITEM_FRAME(389, 0), EMPTY_MAP(395, F.LEGACY), FILLED_MAP(-1, F.FLAT);

    private final int id;
    private final int flags;

    Material(int id, int flags) { this.id = id; this.flags = flags; }

    public int getId() {
        if (id < 0) throw new IllegalArgumentException("Cannot get ID of Modern Material");
        return id;
    }

    public boolean isBlock() { return (flags & F.B) != 0; }
    public boolean isSolid() { return (flags & F.S) != 0; }
    public short getMaxDurability() { return 0; }
    public int getMaxStackSize() { return 64; }

    // Whether the running server's version has this name
    private boolean exists() {
        if ((flags & (F.LEGACY | F.FLAT)) == 0) return true;
        String v = Bukkit.getVersion();
        boolean flat = v.matches(".*MC: 1\\.(1[3-9]|[2-9]\\d).*");
        return (flags & F.FLAT) != 0 ? flat : !flat;
    }

    // Flags: a block, solid, a name only before 1.13, a name only from 1.13
    private static final class F {
        static final int B = 1, S = 2, LEGACY = 4, FLAT = 8;
    }

    public static Material getMaterial(String name) {
        try {
            Material material = valueOf(name);
            return material.exists() ? material : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Material matchMaterial(String name) {
        String key = name.toUpperCase(java.util.Locale.ENGLISH).replaceFirst("^MINECRAFT:", "").replaceAll("\\s+", "_").replaceAll("\\W", "");
        return getMaterial(key);
    }
}
