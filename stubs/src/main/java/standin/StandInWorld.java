// Stand-in for CraftBukkit's CraftWorld (each version's CraftWorld extends this): a flat stone world with two walls,
// blocks by position, item frames, and chunks that load and unload.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.event.world.EntitiesLoadEvent;

public class StandInWorld implements World {
    protected final Host host;
    private final String name;
    private final Map<List<Integer>, Material> changed = new ConcurrentHashMap<>();
    private final Map<List<Integer>, StandInChunk> chunks = new ConcurrentHashMap<>();
    private final List<StandInChunk> entityLoads = new CopyOnWriteArrayList<>();
    // Every entity but players, in loaded chunks or not
    final List<StandInEntity> entities = new CopyOnWriteArrayList<>();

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
    @Override public UUID getUID() { return UUID.nameUUIDFromBytes(("world:" + name).getBytes()); }
    @Override public Block getBlockAt(int x, int y, int z) { return new StandInBlock(this, x, y, z); }
    @Override public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    StandInChunk chunk(int x, int z) { return chunks.computeIfAbsent(List.of(x, z), k -> new StandInChunk(this, x, z)); }

    // As on a server, asking for a chunk loads it
    @Override
    public Chunk getChunkAt(int x, int z) {
        StandInChunk chunk = chunk(x, z);
        if (!chunk.loaded) load(chunk);
        return chunk;
    }

    @Override public Chunk getChunkAt(Location l) { return getChunkAt(l.getBlockX() >> 4, l.getBlockZ() >> 4); }
    @Override public boolean isChunkLoaded(int x, int z) { return chunk(x, z).loaded; }

    void load(StandInChunk chunk) {
        if (chunk.loaded) return;
        chunk.loaded = true;
        if (host.minor() >= 17) {
            entityLoads.add(chunk);
        } else {
            loadEntities(chunk);
        }
        host.plugins.callEvent(new ChunkLoadEvent(chunk, false));
    }

    void unload(StandInChunk chunk) {
        if (!chunk.loaded) return;
        host.plugins.callEvent(new ChunkUnloadEvent(chunk));
        chunk.loaded = false;
        chunk.entitiesLoaded = false;
        entityLoads.remove(chunk);
    }

    // Loaded entities are new objects, as a server makes them from the saved chunk
    private List<Entity> loadEntities(StandInChunk chunk) {
        List<Entity> loaded = new ArrayList<>();
        for (StandInEntity entity : entities) {
            if (entity instanceof StandInItemFrame frame && frame.chunkX() == chunk.getX() && frame.chunkZ() == chunk.getZ()) {
                StandInItemFrame fresh = frame.reloaded();
                entities.set(entities.indexOf(frame), fresh);
                loaded.add(fresh);
            }
        }
        chunk.entitiesLoaded = true;
        return loaded;
    }

    // 1.17: entities of chunks loaded last tick
    void tick() {
        for (StandInChunk chunk : entityLoads) {
            entityLoads.remove(chunk);
            host.plugins.callEvent(new EntitiesLoadEvent(chunk, loadEntities(chunk)));
        }
    }

    boolean listed(StandInEntity entity) { return entities.contains(entity) && chunk(entity.chunkX(), entity.chunkZ()).entitiesLoaded; }

    List<StandInItemFrame> frames() {
        return entities.stream().filter(e -> e instanceof StandInItemFrame && listed(e)).map(e -> (StandInItemFrame) e).collect(Collectors.toList());
    }

    // An item frame hangs against the first solid neighbour free of other frames, as CraftBukkit picks it
    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        if (!clazz.isAssignableFrom(StandInItemFrame.class)) throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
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
        StandInItemFrame frame = new StandInItemFrame(host, this, x, y, z, face.getOppositeFace(), UUID.randomUUID());
        entities.add(frame);
        return clazz.cast(frame);
    }

    @Override
    public List<Entity> getEntities() {
        List<Entity> list = entities.stream().filter(this::listed).collect(Collectors.toList());
        list.addAll(getPlayers());
        return list;
    }

    @Override
    public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls) {
        return getEntities().stream().filter(cls::isInstance).map(cls::cast).collect(Collectors.toList());
    }

    @Override
    public Collection<Entity> getNearbyEntities(Location l, double x, double y, double z) {
        return getEntities().stream().filter(e -> Math.abs(e.getLocation().getX() - l.getX()) <= x
            && Math.abs(e.getLocation().getY() - l.getY()) <= y && Math.abs(e.getLocation().getZ() - l.getZ()) <= z).collect(Collectors.toList());
    }

    @Override
    public List<Player> getPlayers() {
        return host.getOnlinePlayers().stream().filter(p -> p.getWorld() == this).collect(Collectors.toList());
    }

    Map<String, Object> save() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("blocks", changed.entrySet().stream().map(e -> e.getKey().stream().map(String::valueOf).collect(Collectors.joining(" ")) + " " + e.getValue()).sorted().collect(Collectors.toList()));
        map.put("frames", entities.stream().filter(e -> e instanceof StandInItemFrame).map(e -> ((StandInItemFrame) e).save()).collect(Collectors.toList()));
        return map;
    }

    void load(Map<?, ?> map) {
        for (Object line : (List<?>) map.get("blocks")) {
            String[] p = line.toString().split(" ");
            setType(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]), Material.valueOf(p[3]));
        }
        for (Object frame : (List<?>) map.get("frames")) entities.add(StandInItemFrame.load(host, this, (Map<?, ?>) frame));
    }

    @Override
    public String toString() { return "CraftWorld{name=" + name + "}"; }
}
