// Stand-in for a Spigot server (CraftServer and its console): loads plugins/*.jar, ticks 20 times a second, and runs
// console lines that let a person act as players. Run in a working folder: java -Dmc.version=1.16.5 -jar server.jar
package standin;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.*;
import java.util.stream.*;
import javax.imageio.ImageIO;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.*;
import org.bukkit.block.BlockFace;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.map.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Host implements Server {
    // The plugin being created, for JavaPlugin's constructor
    public record Loading(Host host, PluginDescriptionFile description, ClassLoader loader) {}
    public static Loading loading;

    // Each server version, then its CraftBukkit package
    private static final List<String> PACKAGES = List.of("1.8.8", "v1_8_R3", "1.9.4", "v1_9_R2", "1.10.2", "v1_10_R1", "1.11.2", "v1_11_R1",
        "1.12.2", "v1_12_R1", "1.13.2", "v1_13_R2", "1.14.4", "v1_14_R1", "1.15.2", "v1_15_R1", "1.16.1", "v1_16_R1", "1.16.3", "v1_16_R2",
        "1.16.5", "v1_16_R3", "1.17", "v1_17_R1", "1.17.1", "v1_17_R1");

    private final File folder;
    private final File stateFile;
    private final String version;
    private final String craftPackage;
    private final int minor;
    final Plugins plugins = new Plugins(this);
    private final Scheduler scheduler = new Scheduler(this);
    private final Map<String, StandInWorld> worlds = new LinkedHashMap<>();
    private final List<StandInPlayer> players = new CopyOnWriteArrayList<>();
    private final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();
    // Each map at its id
    private final List<StandInMapView> maps = new CopyOnWriteArrayList<>();
    private final AtomicInteger entityIds = new AtomicInteger(1);
    private final List<String> output = Collections.synchronizedList(new ArrayList<>());
    final Set<String> ops = ConcurrentHashMap.newKeySet();
    private final Map<String, Set<String>> permissions = new ConcurrentHashMap<>();
    private final Map<String, String> locales = new ConcurrentHashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            for (String line : message.split("\n")) print("[console] " + ChatColor.stripColor(line));
        }

        @Override public String getName() { return "CONSOLE"; }
        @Override public boolean hasPermission(String name) { return true; }
    };
    private final Logger logger = logger("[log] ");
    private final StandInEconomy economy = new StandInEconomy();
    private StandInPlayer actor;
    private volatile long tick;
    private final Thread mainThread = Thread.currentThread();
    private boolean stopped;

    public Host(File folder, String version) {
        this.folder = folder;
        this.stateFile = new File(folder, "standin-world.yml");
        this.version = version;
        int at = PACKAGES.indexOf(version);
        if (at % 2 != 0) throw new IllegalArgumentException("Unknown server version " + version);
        this.craftPackage = PACKAGES.get(at + 1);
        this.minor = Integer.parseInt(version.split("\\.")[1]);
        Bukkit.setServer(this);
        for (String name : List.of("world", "other")) {
            StandInWorld world = craft("CraftWorld", this, name);
            worlds.put(name, world);
            // Chunks -4..4 loaded
            for (int i = 0; i < 81; i++) {
                StandInChunk chunk = world.chunk(i % 9 - 4, i / 9 - 4);
                chunk.loaded = chunk.entitiesLoaded = true;
            }
        }
        loadState();
        // Vault (with an economy) and NoteBlockAPI
        plugins.register(Economy.class, economy, pseudoPlugin("Vault"), ServicePriority.Normal);
        pseudoPlugin("NoteBlockAPI");
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(new File("."), System.getProperty("mc.version", "1.16.5"));
        host.loadPlugins();
        host.enable();
        // The end of input stops the server
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(lines::add);
            } finally {
                lines.add("stop");
            }
        });
        reader.setDaemon(true);
        reader.start();
        long next = System.nanoTime();
        while (!host.stopped) {
            host.tick();
            next += 50_000_000L;
            for (String line; !host.stopped && (line = lines.poll(Math.max(0, next - System.nanoTime()), TimeUnit.NANOSECONDS)) != null; ) {
                host.run(line);
                next = Math.max(next, System.nanoTime());
            }
        }
        System.exit(0);
    }

    // This version's CraftBukkit class made with these arguments
    @SuppressWarnings("unchecked")
    private <T> T craft(String name, Object... args) {
        try {
            return (T) Class.forName("org.bukkit.craftbukkit." + craftPackage + "." + name).getConstructors()[0].newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No " + name + " for " + craftPackage, e);
        }
    }

    private Plugin pseudoPlugin(String name) {
        loading = new Loading(this, new PluginDescriptionFile(name, "stand-in", Host.class.getName()), Host.class.getClassLoader());
        JavaPlugin plugin = new JavaPlugin() {};
        loading = null;
        plugins.plugins.add(plugin);
        return plugin;
    }

    public void loadPlugins() throws IOException {
        File[] jars = new File(folder, "plugins").listFiles(f -> f.getName().endsWith(".jar"));
        if (jars == null) return;
        Arrays.sort(jars);
        List<PluginLoader> waiting = new ArrayList<>();
        for (File jar : jars) waiting.add(new PluginLoader(jar));
        // Each plugin after the plugins it depends on
        for (int i = 0; i < waiting.size(); i++) {
            // Only depend orders loading here; softdepend and loadbefore, which Bukkit also
            // follows, are never read.
            if (!waiting.get(i).depend.stream().allMatch(name -> plugins.getPlugin(name) != null)) continue;
            loadPlugin(waiting.remove(i));
            i = -1;
        }
        for (PluginLoader loader : waiting) error("Could not load " + loader.getURLs()[0] + ": it depends on " + loader.depend, null);
    }

    // A plugin jar's class loader: the classes of the plugins it depends on come from their loaders, then the host's and the jar's
    private class PluginLoader extends URLClassLoader {
        final List<String> depend;

        PluginLoader(File jar) throws IOException {
            super(new URL[] {jar.toURI().toURL()}, Host.class.getClassLoader());
            depend = new PluginDescriptionFile(getResourceAsStream("plugin.yml")).getDepend();
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            // Bukkit can also find classes of plugins not listed as dependencies; here only the
            // loaders of plugins named in depend are searched, then the parent and the jar.
            for (String dependency : depend) {
                try {
                    return plugins.getPlugin(dependency).getClass().getClassLoader().loadClass(name);
                } catch (ClassNotFoundException e) {
                    // Not one of that plugin's classes
                }
            }
            return super.loadClass(name, resolve);
        }

        // Resources from the jar only, as in Bukkit
        @Override public URL getResource(String name) { return findResource(name); }
    }

    // The plugin whose plugin.yml this loader holds, with its commands
    public void loadPlugin(ClassLoader loader) {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin;
        loading = new Loading(this, description, loader);
        try {
            plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + description.getMain(), e);
        } finally {
            loading = null;
        }
        // No onLoad call follows, unlike Bukkit, which calls onLoad on each plugin after creating
        // them all and before enabling any.
        plugins.plugins.add(plugin);
        // Unlike Bukkit, which also registers each command as plugin:name and adds its aliases,
        // only the bare lowercase name goes in, and the first plugin to claim it keeps it; a later
        // plugin's getCommand for that name then gets null.
        for (String name : description.getCommands().keySet()) commands.putIfAbsent(name.toLowerCase(Locale.ENGLISH), new PluginCommand(plugin));
    }

    public void enable() { plugins.plugins.forEach(plugin -> enable(plugin, true)); }

    private void enable(Plugin plugin, boolean enabled) {
        if (plugin.isEnabled() == enabled) return;
        String name = plugin.getDescription().getFullName();
        plugin.getLogger().info((enabled ? "Enabling " : "Disabling ") + name);
        try {
            ((JavaPlugin) plugin).setEnabled(enabled);
        } catch (Throwable t) {
            error("Error occurred while " + (enabled ? "enabling " : "disabling ") + name, t);
        }
    }

    public PluginCommand pluginCommand(Plugin plugin, String name) {
        PluginCommand command = commands.get(name.toLowerCase(Locale.ENGLISH));
        return command != null && command.getPlugin() == plugin ? command : null;
    }

    public File getFolder() { return folder; }

    public Logger pluginLogger(String name) { return logger("[log] [" + name + "] "); }

    // A logger whose filter prints each record to the host's output
    private Logger logger(String prefix) {
        Logger log = Logger.getAnonymousLogger();
        log.setUseParentHandlers(false);
        log.setFilter(record -> {
            String message = new SimpleFormatter().formatMessage(record);
            print(prefix + (record.getLevel().intValue() > Level.INFO.intValue() ? record.getLevel() + ": " : "") + message);
            if (record.getThrown() != null) error(message, record.getThrown());
            return false;
        });
        return log;
    }

    public void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    // Every line printed so far
    public List<String> output() { return List.copyOf(output); }

    void error(String what, Throwable t) {
        print("[error] " + what + (t == null ? "" : ": " + t));
        if (t != null) t.printStackTrace(System.err);
    }

    // What the stand-ins ask the host

    int minor() { return minor; }
    long currentTick() { return tick; }
    int nextEntityId() { return entityIds.getAndIncrement(); }
    Set<String> permissions(String name) { return permissions.computeIfAbsent(name, n -> ConcurrentHashMap.newKeySet()); }
    String locale(String name) { return locales.getOrDefault(name, minor <= 11 ? "en_US" : "en_us"); }

    /**
     * The build part is fixed text, unlike Spigot's real build string; only the part in "(MC:
     * ...)" carries the version.
     */
    @Override public String getVersion() { return "git-Spigot-stand-in (MC: " + version + ")"; }
    /**
     * CraftServer hands out an unmodifiable view; here the host's own list is returned.
     */
    @Override public Collection<? extends Player> getOnlinePlayers() { return players; }
    @Override public ConsoleCommandSender getConsoleSender() { return console; }
    @Override public Plugins getPluginManager() { return plugins; }
    @Override public BukkitScheduler getScheduler() { return scheduler; }
    @Override public ServicesManager getServicesManager() { return plugins; }
    @Override public Messenger getMessenger() { return plugins; }
    @Override public World getWorld(String name) { return worlds.get(name); }
    @Override public Logger getLogger() { return logger; }
    @Override public boolean isPrimaryThread() { return Thread.currentThread() == mainThread; }

    @Override
    public synchronized MapView createMap(World world) {
        // Map ids are positions in maps; loadState rebuilds the list in saved order so ids stay
        // the same across restarts, where a real server keeps its own id counter with the world
        // data.
        StandInMapView map = new StandInMapView(maps.size(), world, true);
        maps.add(map);
        return map;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        String label = args[0].toLowerCase(Locale.ENGLISH);
        Command command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"" + (sender instanceof Player ? "/" : "") + "help\" for help.");
            return false;
        }
        try {
            command.execute(sender, label, Arrays.copyOfRange(args, 1, args.length));
        } catch (Throwable t) {
            error("Command '" + commandLine + "' from " + sender.getName() + " failed", t);
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    public void tick() {
        tick++;
        try {
            for (StandInWorld world : worlds.values()) world.tick();
            scheduler.heartbeat(tick);
            if (tick % 20 == 0) sendServerMaps();
            for (StandInPlayer player : players) player.flush();
        } catch (Throwable t) {
            error("Tick " + tick + " failed", t);
        }
    }

    // What a server sends now and then: each map in a frame of the player's world
    private void sendServerMaps() {
        for (StandInPlayer player : players) {
            ((StandInWorld) player.getWorld()).frames().stream().map(f -> StandInMapView.idOf(f.item())).filter(id -> id != null && id < maps.size()).distinct()
                .map(maps::get).forEach(map -> player.sendPacket(player.serverMapPacket(map.getId(), map.render(), false)));
        }
    }

    // Runs one console line on the main thread
    public void run(String line) {
        // A trailing space matters to tab completion
        line = line.strip().startsWith("tab ") ? line.stripLeading().replaceAll("[\\r\\n]", "") : line.strip();
        if (line.isEmpty() || line.startsWith("#")) return;
        print("> " + line);
        try {
            handle(line);
        } catch (Throwable t) {
            error("Line '" + line + "' failed", t);
        }
        for (StandInPlayer player : players) player.flush();
    }

    private void handle(String line) throws Exception {
        if (line.startsWith("/")) {
            actor().performCommand(line.substring(1));
            return;
        }
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "join" -> join(w[1]);
            case "quit" -> quit(player(w[1]));
            case "as" -> actor = player(w[1]);
            case "tab" -> tab(actor(), line.substring(line.indexOf('/') + 1));
            case "console" -> dispatchCommand(console, line.substring("console".length()).strip());
            case "tp" -> teleport(actor(), w);
            case "place" -> actor().place(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]),
                w.length > 4 ? BlockFace.valueOf(w[4].toUpperCase(Locale.ENGLISH)) : BlockFace.DOWN);
            case "click" -> actor().click(w[1].equals("left"));
            case "wait" -> {
                for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                    tick();
                    Thread.sleep(50);
                }
            }
            case "chunk" -> {
                StandInWorld world = worlds.get("world");
                StandInChunk chunk = world.chunk(Integer.parseInt(w[2]), Integer.parseInt(w[3]));
                if (w[1].equals("load")) world.load(chunk); else world.unload(chunk);
            }
            case "op" -> ops.add(w[1]);
            case "perm" -> permissions(w[1]).add(w[2]);
            case "locale" -> locales.put(w[1], w[2]);
            case "money" -> {
                StandInPlayer p = player(w[1]);
                if (w.length > 2) economy.setBalance(p, Double.parseDouble(w[2]));
                print("[host] " + p.getName() + " balance: " + economy.getBalance(p));
            }
            case "inv" -> {
                StandInPlayer p = player(w[1]);
                String slots = IntStream.range(0, 36).filter(i -> p.getInventory().getItem(i) != null)
                    .mapToObj(i -> "; " + i + ": " + StandInInventory.describe(p.getInventory().getItem(i))).collect(Collectors.joining());
                print("[host] " + p.getName() + " inventory: held " + p.getInventory().getHeldItemSlot() + slots);
            }
            case "maps" -> writeMaps(new File(w[1]).isAbsolute() ? new File(w[1]) : new File(folder, w[1]));
            case "stop" -> stop();
            default -> print("[host] unknown line: " + line);
        }
    }

    private StandInPlayer actor() {
        if (actor == null) throw new IllegalStateException("no player to act as (join NAME or as NAME first)");
        return actor;
    }

    private StandInPlayer player(String name) {
        return players.stream().filter(p -> p.getName().equals(name)).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("no player " + name + " online"));
    }

    // The new player acts for the next lines
    private void join(String name) {
        StandInPlayer player = craft("entity.CraftPlayer", this, name, worlds.get("world"));
        players.add(player);
        actor = player;
        plugins.callEvent(new PlayerJoinEvent(player));
    }

    private void quit(StandInPlayer player) {
        plugins.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
        player.disconnect();
        if (actor == player) actor = null;
    }

    private void tab(StandInPlayer player, String line) {
        String[] words = line.toLowerCase(Locale.ENGLISH).split(" ", -1);
        Command command = commands.get(words[0]);
        List<String> result = words.length == 1 ? commands.keySet().stream().filter(c -> c.startsWith(words[0])).sorted().map(c -> "/" + c).toList()
            : command == null ? List.of() : command.tabComplete(player, words[0], Arrays.copyOfRange(line.split(" ", -1), 1, words.length));
        // Bukkit's default: names of online players that start with the last word
        if (result == null) result = players.stream().map(Player::getName).filter(n -> n.toLowerCase(Locale.ENGLISH).startsWith(words[words.length - 1])).sorted(String.CASE_INSENSITIVE_ORDER).toList();
        player.getClient().print("tab: " + String.join(", ", result));
    }

    // tp X Y Z [YAW PITCH] [WORLD]
    private void teleport(StandInPlayer player, String[] w) {
        boolean look = w.length > 5 && w[4].matches("-?[\\d.]+");
        Location location = player.getLocation();
        World world = w.length > (look ? 6 : 4) ? worlds.get(w[look ? 6 : 4]) : location.getWorld();
        player.teleport(new Location(world, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]),
            look ? Float.parseFloat(w[4]) : location.getYaw(), look ? Float.parseFloat(w[5]) : location.getPitch()));
    }

    // One PNG a wall of item frames, as each player's client shows it
    private void writeMaps(File dir) throws IOException {
        dir.mkdirs();
        for (StandInPlayer player : players) {
            StandInWorld world = (StandInWorld) player.getWorld();
            List<StandInItemFrame> frames = world.frames().stream().filter(f -> f.getFacing().getModY() == 0).collect(Collectors.toList());
            while (!frames.isEmpty()) {
                // A wall: the frames next to each other that face the same way
                List<StandInItemFrame> wall = new ArrayList<>(List.of(frames.remove(0)));
                for (int i = 0; i < wall.size(); i++) {
                    StandInItemFrame a = wall.get(i);
                    frames.removeIf(b -> b.getFacing() == a.getFacing() && plane(b) == plane(a)
                        && Math.abs(column(b) - column(a)) + Math.abs(b.y - a.y) == 1 && wall.add(b));
                }
                IntSummaryStatistics columns = wall.stream().mapToInt(Host::column).summaryStatistics();
                IntSummaryStatistics rows = wall.stream().mapToInt(f -> f.y).summaryStatistics();
                int left = columns.getMin(), top = rows.getMax();
                BufferedImage image = new BufferedImage((columns.getMax() - left + 1) * 128, (top - rows.getMin() + 1) * 128, BufferedImage.TYPE_INT_ARGB);
                for (StandInItemFrame frame : wall) {
                    Integer id = StandInMapView.idOf(frame.item());
                    byte[] colors = id == null ? null : player.getClient().maps.get(id);
                    if (colors == null) continue;
                    for (int i = 0; i < 128 * 128; i++) {
                        int color = (colors[i] & 0xFF) < 4 ? 0 : MapPalette.getColor(colors[i]).getRGB();
                        image.setRGB((column(frame) - left) * 128 + i % 128, (top - frame.y) * 128 + i / 128, color);
                    }
                }
                BlockFace facing = wall.get(0).getFacing();
                int planeValue = plane(wall.get(0));
                int x = facing.getModZ() != 0 ? facing == BlockFace.SOUTH ? left : -left : planeValue;
                int z = facing.getModZ() != 0 ? planeValue : facing == BlockFace.WEST ? left : -left;
                File file = new File(dir, player.getName() + "_" + world.getName() + "_" + facing + "_" + x + "_" + top + "_" + z + ".png");
                ImageIO.write(image, "png", file);
                print("[host] wrote " + file.getPath());
            }
        }
    }

    // A frame's place on its wall: the column grows to the viewer's right
    private static int column(StandInItemFrame f) {
        return switch (f.getFacing()) {
            case SOUTH -> f.x;
            case NORTH -> -f.x;
            case EAST -> -f.z;
            default -> f.z;
        };
    }

    private static int plane(StandInItemFrame f) { return f.getFacing().getModZ() != 0 ? f.z : f.x; }

    public void stop() {
        if (stopped) return;
        stopped = true;
        for (int i = plugins.plugins.size() - 1; i >= 0; i--) enable(plugins.plugins.get(i), false);
        for (StandInPlayer player : players) player.disconnect();
        // Unlike a real server's region files, the whole world goes into one YAML file: each map's
        // world and terrain flag in id order, and each world's own save.
        try (FileWriter out = new FileWriter(stateFile, StandardCharsets.UTF_8)) {
            new Yaml().dump(Map.of("maps", maps.stream().map(m -> m.getWorld().getName() + " " + m.hasTerrain()).toList(),
                "worlds", worlds.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().save()))), out);
        } catch (IOException e) {
            error("Cannot save the world", e);
        }
    }

    private void loadState() {
        if (!stateFile.exists()) return;
        try (InputStream in = new FileInputStream(stateFile)) {
            Map<?, ?> state = new Yaml().load(in);
            for (Object map : (List<?>) state.get("maps")) {
                String[] m = map.toString().split(" ");
                maps.add(new StandInMapView(maps.size(), worlds.get(m[0]), Boolean.parseBoolean(m[1])));
            }
            ((Map<?, ?>) state.get("worlds")).forEach((name, world) -> worlds.get(name).load((Map<?, ?>) world));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + stateFile, e);
        }
    }
}
