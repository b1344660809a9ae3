// Stand-in for CraftBukkit's CraftWorld (each version's CraftWorld extends this): a flat stone world with two walls,
// blocks by position, item frames, and chunks that load and unload.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.EntitiesLoadEvent;

public class StandInWorld implements World {
    protected final Host host;
    private final String name;
    private final Map<List<Integer>, Material> changed = new ConcurrentHashMap<>();
    private final Map<List<Integer>, StandInChunk> chunks = new ConcurrentHashMap<>();
    private final List<StandInChunk> entityLoads = new CopyOnWriteArrayList<>();
    // Every item frame, in loaded chunks or not (players are the host's)
    final List<StandInItemFrame> entities = new CopyOnWriteArrayList<>();

    public StandInWorld(Host host, String name) {
        this.host = host;
        this.name = name;
    }

    public int nextEntityId() { return host.nextEntityId(); }

    // Stone up to y 63; wall A on z 10 (x -8..8) and wall B on x 20 (z -8..8), y 64..70
    private static Material terrain(int x, int y, int z) {
        boolean wall = y >= 64 && y <= 70 && (z == 10 && x >= -8 && x <= 8 || x == 20 && z >= -8 && z <= 8);
        return y >= 0 && y <= 63 || wall ? Material.STONE : Material.AIR;
    }

    Material typeAt(int x, int y, int z) { return changed.getOrDefault(List.of(x, y, z), terrain(x, y, z)); }

    void setType(int x, int y, int z, Material type) {
        if (type == terrain(x, y, z)) changed.remove(List.of(x, y, z));
        else changed.put(List.of(x, y, z), type);
    }

    @Override public String getName() { return name; }
    @Override public Block getBlockAt(int x, int y, int z) { return new StandInBlock(this, x, y, z); }

    StandInChunk chunk(int x, int z) { return chunks.computeIfAbsent(List.of(x, z), k -> new StandInChunk(this, x, z)); }

    // As on a server, asking for a chunk loads it
    @Override
    public Chunk getChunkAt(int x, int z) {
        StandInChunk chunk = chunk(x, z);
        load(chunk);
        return chunk;
    }

    @Override public boolean isChunkLoaded(int x, int z) { return chunk(x, z).loaded; }

    void load(StandInChunk chunk) {
        if (chunk.loaded) return;
        chunk.loaded = true;
        if (host.minor() >= 17) entityLoads.add(chunk);
        else loadEntities(chunk);
        host.plugins.callEvent(new ChunkLoadEvent());
    }

    void unload(StandInChunk chunk) {
        chunk.loaded = false;
        chunk.entitiesLoaded = false;
        entityLoads.remove(chunk);
    }

    // Loaded entities are new objects, as a server makes them from the saved chunk
    private void loadEntities(StandInChunk chunk) {
        for (StandInItemFrame frame : entities) {
            if (frame.chunkX() == chunk.x && frame.chunkZ() == chunk.z) entities.set(entities.indexOf(frame), frame.reloaded());
        }
        chunk.entitiesLoaded = true;
    }

    // 1.17: entities of chunks loaded last tick
    void tick() {
        for (StandInChunk chunk : entityLoads) {
            entityLoads.remove(chunk);
            loadEntities(chunk);
            host.plugins.callEvent(new EntitiesLoadEvent());
        }
    }

    List<StandInItemFrame> frames() { return entities.stream().filter(f -> chunk(f.chunkX(), f.chunkZ()).entitiesLoaded).toList(); }

    // An item frame hangs against the first solid neighbour free of other frames, as CraftBukkit picks it
    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        int x = location.getBlockX(), y = location.getBlockY(), z = location.getBlockZ();
        List<BlockFace> faces = new ArrayList<>(List.of(BlockFace.EAST, BlockFace.NORTH, BlockFace.WEST, BlockFace.SOUTH));
        if (host.minor() >= 13) faces.addAll(List.of(BlockFace.UP, BlockFace.DOWN));
        BlockFace face = BlockFace.SOUTH;
        for (BlockFace dir : faces) {
            boolean taken = frames().stream().anyMatch(f -> f.x == x && f.y == y && f.z == z && f.getFacing() == dir.getOppositeFace());
            if (typeAt(x + dir.getModX(), y + dir.getModY(), z + dir.getModZ()).isSolid() && !taken) {
                face = dir;
                break;
            }
        }
        StandInItemFrame frame = new StandInItemFrame(host, this, x, y, z, face.getOppositeFace());
        entities.add(frame);
        return clazz.cast(frame);
    }

    Map<String, Object> save() {
        Map<String, Object> map = new LinkedHashMap<>();
        List<String> blocks = new ArrayList<>();
        changed.forEach((at, type) -> blocks.add(at.get(0) + " " + at.get(1) + " " + at.get(2) + " " + type));
        map.put("blocks", blocks);
        map.put("frames", entities.stream().map(StandInItemFrame::save).toList());
        return map;
    }

    void load(Map<?, ?> map) {
        for (Object line : (List<?>) map.get("blocks")) {
            String[] p = line.toString().split(" ");
            setType(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]), Material.valueOf(p[3]));
        }
        for (Object frame : (List<?>) map.get("frames")) entities.add(StandInItemFrame.load(host, this, (Map<?, ?>) frame));
    }
}
