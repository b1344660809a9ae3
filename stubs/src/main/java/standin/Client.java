// Stand-in for a player's Minecraft client: prints what it receives, keeps the map colours it got.
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.ChatColor;

public class Client {
    private final Host host;
    private final String name;
    final Map<Integer, byte[]> maps = new ConcurrentHashMap<>();

    Client(Host host, String name) {
        this.host = host;
        this.name = name;
    }

    public void print(String text) { host.print("[" + name + "] " + text); }

    public void mapData(int mapId, byte[] colors) {
        maps.put(mapId, colors.clone());
        int nonZero = 0;
        for (byte b : colors) if (b != 0) nonZero++;
        print("map " + mapId + ": " + nonZero + " non-zero bytes");
    }

    public void spawnHologram(int entityId, String text, double x, double y, double z) {
        print("hologram #" + entityId + " '" + ChatColor.stripColor(text) + "' at " + num(x) + " " + num(y) + " " + num(z));
    }

    public void destroyEntity(int entityId) { print("hologram #" + entityId + " removed"); }

    // A coordinate as the host prints it: at most two decimals
    static String num(double d) {
        return new java.math.BigDecimal(d).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
