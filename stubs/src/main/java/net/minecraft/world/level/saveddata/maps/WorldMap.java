// Stand-in for 1.17's WorldMap: only its colour patch b (x, y, width, height, colours).
package net.minecraft.world.level.saveddata.maps;

public class WorldMap {
    public static class b {
        public final byte[] e;

        public b(int x, int y, int width, int height, byte[] colors) { e = colors; }
    }
}
