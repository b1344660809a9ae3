// Stand-in for a Spigot server (CraftServer and its console): loads plugins/*.jar, ticks 20 times a second, and runs
// console lines that let a person act as players. Run in a working folder: java -Dmc.version=1.16.5 -jar server.jar
package standin;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.map.MapPalette;
import org.bukkit.map.MapView;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Host implements Server {
    // The plugin being created (JavaPlugin's constructor reads it, as Bukkit's plugin class loader sets plugins up)
    public record Loading(Host host, PluginDescriptionFile description, ClassLoader loader) {}
    public static Loading loading;

    private static final Map<String, String> PACKAGES = Map.ofEntries(Map.entry("1.8.8", "v1_8_R3"), Map.entry("1.9.4", "v1_9_R2"),
        Map.entry("1.10.2", "v1_10_R1"), Map.entry("1.11.2", "v1_11_R1"), Map.entry("1.12.2", "v1_12_R1"), Map.entry("1.13.2", "v1_13_R2"),
        Map.entry("1.14.4", "v1_14_R1"), Map.entry("1.15.2", "v1_15_R1"), Map.entry("1.16.1", "v1_16_R1"), Map.entry("1.16.3", "v1_16_R2"),
        Map.entry("1.16.5", "v1_16_R3"), Map.entry("1.17", "v1_17_R1"), Map.entry("1.17.1", "v1_17_R1"));

    private final File folder;
    private final String version;
    private final String craftPackage;
    private final int minor;
    final Plugins plugins = new Plugins(this);
    private final Scheduler scheduler = new Scheduler(this);
    private final Map<String, StandInWorld> worlds = new LinkedHashMap<>();
    private final List<StandInPlayer> players = new CopyOnWriteArrayList<>();
    private final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();
    private final Map<Integer, StandInMapView> maps = new ConcurrentHashMap<>();
    private final AtomicInteger nextMapId = new AtomicInteger();
    private final AtomicInteger entityIds = new AtomicInteger(1);
    private final List<String> output = Collections.synchronizedList(new ArrayList<>());
    final Set<String> ops = ConcurrentHashMap.newKeySet();
    private final Map<String, Set<String>> permissions = new ConcurrentHashMap<>();
    private final Map<String, String> locales = new ConcurrentHashMap<>();
    private final ConsoleCommandSender console = new Console();
    private final Logger logger;
    private Object economy;
    private StandInPlayer actor;
    private volatile long tick;
    private volatile Thread mainThread = Thread.currentThread();
    private boolean stopped;

    public Host(File folder, String version) {
        this.folder = folder;
        this.version = version;
        this.craftPackage = PACKAGES.get(version);
        if (craftPackage == null) throw new IllegalArgumentException("Unknown server version " + version + ", known: " + PACKAGES.keySet());
        this.minor = Integer.parseInt(version.split("\\.")[1]);
        this.logger = logger("[log] ");
        Bukkit.setServer(this);
        for (String name : List.of("world", "other")) {
            try {
                worlds.put(name, (StandInWorld) Class.forName("org.bukkit.craftbukkit." + craftPackage + ".CraftWorld")
                    .getConstructor(Host.class, String.class).newInstance(this, name));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No CraftWorld for " + craftPackage, e);
            }
        }
        loadState();
        for (StandInWorld world : worlds.values()) {
            for (int x = -4; x <= 4; x++) {
                for (int z = -4; z <= 4; z++) {
                    StandInChunk chunk = world.chunk(x, z);
                    chunk.loaded = true;
                    chunk.entitiesLoaded = true;
                }
            }
        }
        // Vault with an economy, and NoteBlockAPI, as plugins that are there and enabled
        Plugin vault = pseudoPlugin("Vault");
        pseudoPlugin("NoteBlockAPI");
        try {
            @SuppressWarnings("unchecked")
            Class<Object> service = (Class<Object>) Class.forName("net.milkbowl.vault.economy.Economy");
            economy = Class.forName("standin.StandInEconomy").getConstructor().newInstance();
            plugins.register(service, economy, vault, ServicePriority.Normal);
        } catch (ReflectiveOperationException e) {
            print("[host] no economy: " + e);
        }
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(new File("."), System.getProperty("mc.version", "1.16.5"));
        host.loadPlugins();
        host.enable();
        BlockingQueue<Optional<String>> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.put(Optional.of(line));
            } catch (IOException | InterruptedException ignored) {
            }
            lines.add(Optional.empty());
        }, "Console reader");
        reader.setDaemon(true);
        reader.start();
        long next = System.nanoTime();
        while (!host.stopped) {
            host.tick();
            next += 50_000_000L;
            for (Optional<String> line; !host.stopped && (line = lines.poll(Math.max(0, next - System.nanoTime()), TimeUnit.NANOSECONDS)) != null; ) {
                host.run(line.orElse("stop"));
                next = Math.max(next, System.nanoTime());
            }
        }
        System.exit(0);
    }

    private Plugin pseudoPlugin(String name) {
        loading = new Loading(this, new PluginDescriptionFile(name, "stand-in", Host.class.getName()), Host.class.getClassLoader());
        JavaPlugin plugin = new JavaPlugin() {};
        loading = null;
        plugins.plugins.add(plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    // ---- plugins

    public void loadPlugins() throws IOException {
        File[] jars = new File(folder, "plugins").listFiles(f -> f.getName().endsWith(".jar"));
        if (jars == null) return;
        Arrays.sort(jars);
        for (File jar : jars) loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Host.class.getClassLoader()));
    }

    // plugin.yml from this loader, its main class created, its commands registered
    public JavaPlugin loadPlugin(ClassLoader loader) {
        URL url = loader instanceof URLClassLoader u ? u.findResource("plugin.yml") : loader.getResource("plugin.yml");
        if (url == null) throw new IllegalArgumentException("No plugin.yml in " + loader);
        PluginDescriptionFile description;
        try (InputStream in = url.openStream()) {
            description = new PluginDescriptionFile(in);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read " + url, e);
        }
        JavaPlugin plugin;
        loading = new Loading(this, description, loader);
        try {
            plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + description.getMain(), e);
        } finally {
            loading = null;
        }
        plugins.plugins.add(plugin);
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(entry.getKey(), plugin);
            Map<String, Object> keys = entry.getValue() == null ? Map.of() : entry.getValue();
            if (keys.get("usage") != null) command.setUsage(keys.get("usage").toString());
            if (keys.get("permission") != null) command.setPermission(keys.get("permission").toString());
            if (keys.get("permission-message") != null) command.setPermissionMessage(keys.get("permission-message").toString());
            List<String> labels = new ArrayList<>(List.of(entry.getKey()));
            if (keys.get("aliases") instanceof List<?> aliases) aliases.forEach(alias -> labels.add(alias.toString()));
            else if (keys.get("aliases") != null) labels.add(keys.get("aliases").toString());
            String prefix = description.getName().toLowerCase(Locale.ENGLISH) + ":";
            for (String label : labels) {
                commands.putIfAbsent(label.toLowerCase(Locale.ENGLISH), command);
                commands.putIfAbsent(prefix + label.toLowerCase(Locale.ENGLISH), command);
            }
        }
        plugin.onLoad();
        return plugin;
    }

    public void enable() {
        for (Plugin plugin : plugins.plugins) {
            if (plugin.isEnabled()) continue;
            plugin.getLogger().info("Enabling " + plugin.getDescription().getFullName());
            try {
                ((JavaPlugin) plugin).setEnabled(true);
            } catch (Throwable t) {
                error("Error occurred while enabling " + plugin.getDescription().getFullName(), t);
            }
        }
    }

    public PluginCommand pluginCommand(Plugin plugin, String name) {
        PluginCommand command = commands.get(name.toLowerCase(Locale.ENGLISH));
        return command != null && command.getPlugin() == plugin ? command : null;
    }

    public File getFolder() { return folder; }

    // A logger that prints to the host's output
    public Logger pluginLogger(String name) { return logger("[log] [" + name + "] "); }

    private Logger logger(String prefix) {
        Logger log = Logger.getAnonymousLogger();
        log.setUseParentHandlers(false);
        log.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                String message = new SimpleFormatter().formatMessage(record);
                print(prefix + (record.getLevel().intValue() > 800 ? record.getLevel() + ": " : "") + message);
                if (record.getThrown() != null) error(message, record.getThrown());
            }

            @Override public void flush() {}
            @Override public void close() {}
        });
        return log;
    }

    // ---- output

    public void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    // Every line printed so far
    public List<String> output() {
        synchronized (output) {
            return new ArrayList<>(output);
        }
    }

    void error(String what, Throwable t) {
        print("[error] " + what + (t == null ? "" : ": " + t));
        if (t != null) t.printStackTrace(System.err);
    }

    // ---- what the stand-ins ask the host

    int minor() { return minor; }
    long currentTick() { return tick; }
    int nextEntityId() { return entityIds.getAndIncrement(); }
    Set<String> permissions(String name) { return permissions.computeIfAbsent(name, n -> ConcurrentHashMap.newKeySet()); }
    String locale(String name) { return locales.getOrDefault(name, minor <= 11 ? "en_US" : "en_us"); }

    // ---- Server

    @Override public String getVersion() { return "git-Spigot-stand-in (MC: " + version + ")"; }
    @Override public Collection<? extends Player> getOnlinePlayers() { return List.copyOf(players); }
    @Override public ConsoleCommandSender getConsoleSender() { return console; }
    @Override public Plugins getPluginManager() { return plugins; }
    @Override public BukkitScheduler getScheduler() { return scheduler; }
    @Override public ServicesManager getServicesManager() { return plugins; }
    @Override public Messenger getMessenger() { return plugins; }
    @Override public World getWorld(String name) { return worlds.get(name); }
    @Override public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }
    @Override public Logger getLogger() { return logger; }
    @Override public MapView getMap(int id) { return maps.get(id); }
    @Override public boolean isPrimaryThread() { return Thread.currentThread() == mainThread; }

    @Override
    public MapView createMap(World world) {
        StandInMapView map = new StandInMapView(this, nextMapId.getAndIncrement(), world, true);
        maps.put(map.getId(), map);
        return map;
    }

    // Exact name first, else the shortest name starting with it (as Bukkit matches)
    @Override
    public Player getPlayer(String name) {
        String lower = name.toLowerCase(Locale.ENGLISH);
        return players.stream().filter(p -> p.getName().toLowerCase(Locale.ENGLISH).startsWith(lower))
            .min(Comparator.comparingInt(p -> p.getName().length())).orElse(null);
    }

    @Override
    public Player getPlayer(UUID id) {
        return players.stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        Command command = args.length == 0 ? null : commands.get(args[0].toLowerCase(Locale.ENGLISH));
        if (command == null) {
            sender.sendMessage(sender instanceof Player ? "Unknown command. Type \"/help\" for help." : "Unknown command. Type \"help\" for help.");
            return false;
        }
        try {
            command.execute(sender, args[0].toLowerCase(Locale.ENGLISH), Arrays.copyOfRange(args, 1, args.length));
        } catch (Throwable t) {
            error("Command '" + commandLine + "' from " + sender.getName() + " failed", t);
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    private final class Console implements ConsoleCommandSender {
        @Override
        public void sendMessage(String message) {
            for (String line : message.split("\n")) print("[console] " + ChatColor.stripColor(line));
        }

        @Override public void sendMessage(String[] messages) { for (String message : messages) sendMessage(message); }
        @Override public String getName() { return "CONSOLE"; }
        @Override public boolean hasPermission(String name) { return true; }
        @Override public boolean isOp() { return true; }
    }

    // ---- ticks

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

    // What a server sends each player now and then: every map shown in an item frame of their world
    private void sendServerMaps() {
        for (StandInPlayer player : players) {
            Set<Integer> ids = new java.util.LinkedHashSet<>();
            for (StandInItemFrame frame : ((StandInWorld) player.getWorld()).frames()) {
                Integer id = StandInMapView.idOf(frame.item());
                if (id != null) ids.add(id);
            }
            for (int id : ids) {
                StandInMapView map = maps.get(id);
                if (map != null) player.sendPacket(player.serverMapPacket(id, map.render(player), false));
            }
        }
    }

    // ---- console lines

    // Runs one console line on this thread (the main thread)
    public void run(String line) {
        mainThread = Thread.currentThread();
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
                StandInWorld world = worlds.get(w.length > 4 ? w[4] : "world");
                StandInChunk chunk = world.chunk(Integer.parseInt(w[2]), Integer.parseInt(w[3]));
                if (w[1].equals("load")) world.load(chunk); else world.unload(chunk);
            }
            case "op" -> ops.add(w[1]);
            case "perm" -> permissions(w[1]).add(w[2]);
            case "locale" -> locales.put(w[1], w[2]);
            case "money" -> money(player(w[1]), w.length > 2 ? Double.parseDouble(w[2]) : null);
            case "inv" -> {
                StandInPlayer p = player(w[1]);
                List<String> slots = new ArrayList<>();
                for (int i = 0; i < 36; i++) if (p.getInventory().getItem(i) != null) slots.add(i + ": " + StandInInventory.describe(p.getInventory().getItem(i)));
                print("[host] " + p.getName() + " inventory: held " + p.getInventory().getHeldItemSlot() + (slots.isEmpty() ? "" : "; " + String.join("; ", slots)));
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
    private void join(String name) throws ReflectiveOperationException {
        if (players.stream().anyMatch(p -> p.getName().equals(name))) throw new IllegalArgumentException(name + " is already online");
        StandInPlayer player = (StandInPlayer) Class.forName("org.bukkit.craftbukkit." + craftPackage + ".entity.CraftPlayer")
            .getConstructor(Host.class, String.class, StandInWorld.class).newInstance(this, name, worlds.get("world"));
        players.add(player);
        actor = player;
        plugins.callEvent(new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game"));
    }

    private void quit(StandInPlayer player) {
        plugins.callEvent(new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game"));
        players.remove(player);
        player.disconnect();
        if (actor == player) actor = null;
    }

    private void tab(StandInPlayer player, String line) {
        String[] words = line.split(" ", -1);
        List<String> result;
        if (words.length == 1) {
            result = commands.keySet().stream().filter(c -> c.startsWith(words[0].toLowerCase(Locale.ENGLISH))).sorted().map(c -> "/" + c).toList();
        } else {
            Command command = commands.get(words[0].toLowerCase(Locale.ENGLISH));
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            result = command == null ? List.of() : command.tabComplete(player, words[0], args);
            // Bukkit's default: names of online players that start with the last word
            if (result == null) {
                String last = args[args.length - 1].toLowerCase(Locale.ENGLISH);
                result = players.stream().map(Player::getName).filter(n -> n.toLowerCase(Locale.ENGLISH).startsWith(last)).sorted(String.CASE_INSENSITIVE_ORDER).toList();
            }
        }
        player.getClient().print("tab: " + String.join(", ", result));
    }

    // tp X Y Z [YAW PITCH] [WORLD]
    private void teleport(StandInPlayer player, String[] w) {
        boolean look = w.length > 5 && w[4].matches("-?[\\d.]+");
        Location location = player.getLocation();
        World world = w.length > (look ? 6 : 4) ? worlds.get(w[look ? 6 : 4]) : location.getWorld();
        if (world == null) throw new IllegalArgumentException("no world " + w[look ? 6 : 4]);
        player.teleport(new Location(world, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]),
            look ? Float.parseFloat(w[4]) : location.getYaw(), look ? Float.parseFloat(w[5]) : location.getPitch()));
    }

    private void money(StandInPlayer player, Double amount) throws ReflectiveOperationException {
        if (economy == null) throw new IllegalStateException("no economy");
        if (amount != null) economy.getClass().getMethod("setBalance", OfflinePlayer.class, double.class).invoke(economy, player, amount);
        print("[host] " + player.getName() + " balance: " + economy.getClass().getMethod("getBalance", OfflinePlayer.class).invoke(economy, player));
    }

    // One PNG a wall of item frames, as this player's client shows it: tiles from the map colours it got
    private void writeMaps(File dir) throws IOException {
        dir.mkdirs();
        for (StandInPlayer player : players) {
            StandInWorld world = (StandInWorld) player.getWorld();
            List<StandInItemFrame> frames = world.frames().stream().filter(f -> f.getFacing().getModY() == 0).collect(Collectors.toList());
            while (!frames.isEmpty()) {
                List<StandInItemFrame> wall = new ArrayList<>(List.of(frames.remove(0)));
                for (int i = 0; i < wall.size(); i++) {
                    StandInItemFrame a = wall.get(i);
                    for (StandInItemFrame b : new ArrayList<>(frames)) {
                        if (b.getFacing() == a.getFacing() && plane(b) == plane(a) && Math.abs(column(b) - column(a)) + Math.abs(b.y - a.y) == 1) {
                            frames.remove(b);
                            wall.add(b);
                        }
                    }
                }
                int left = wall.stream().mapToInt(Host::column).min().getAsInt(), right = wall.stream().mapToInt(Host::column).max().getAsInt();
                int top = wall.stream().mapToInt(f -> f.y).max().getAsInt(), bottom = wall.stream().mapToInt(f -> f.y).min().getAsInt();
                BufferedImage image = new BufferedImage((right - left + 1) * 128, (top - bottom + 1) * 128, BufferedImage.TYPE_INT_ARGB);
                for (StandInItemFrame frame : wall) {
                    Integer id = StandInMapView.idOf(frame.item());
                    byte[] colors = id == null ? null : player.getClient().maps.get(id);
                    if (colors == null) continue;
                    int turns = frame.getRotation().ordinal() % 4;
                    for (int i = 0; i < 128 * 128; i++) {
                        int px = i % 128, py = i / 128;
                        for (int t = 0; t < turns; t++) {
                            int old = px;
                            px = 127 - py;
                            py = old;
                        }
                        int color = (colors[i] & 0xFF) < 4 ? 0 : MapPalette.getColor(colors[i]).getRGB();
                        image.setRGB((column(frame) - left) * 128 + px, (top - frame.y) * 128 + py, color);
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

    // ---- stop and world state

    public void stop() {
        if (stopped) return;
        stopped = true;
        List<Plugin> list = new ArrayList<>(plugins.plugins);
        Collections.reverse(list);
        for (Plugin plugin : list) {
            if (!plugin.isEnabled()) continue;
            plugin.getLogger().info("Disabling " + plugin.getDescription().getFullName());
            try {
                ((JavaPlugin) plugin).setEnabled(false);
            } catch (Throwable t) {
                error("Error occurred while disabling " + plugin.getDescription().getFullName(), t);
            }
            scheduler.cancelTasks(plugin);
            plugins.unregister(plugin);
        }
        for (StandInPlayer player : players) player.disconnect();
        players.clear();
        scheduler.shutdown();
        saveState();
    }

    private File stateFile() { return new File(folder, "standin-world.yml"); }

    private void saveState() {
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("nextMapId", nextMapId.get());
        state.put("maps", maps.values().stream().map(m -> Map.of("id", m.getId(), "world", m.getWorld().getName(), "terrain", m.hasTerrain())).collect(Collectors.toList()));
        Map<String, Object> worldStates = new LinkedHashMap<>();
        worlds.forEach((name, world) -> worldStates.put(name, world.save()));
        state.put("worlds", worldStates);
        try (FileWriter out = new FileWriter(stateFile(), StandardCharsets.UTF_8)) {
            new Yaml().dump(state, out);
        } catch (IOException e) {
            error("Cannot save the world", e);
        }
    }

    private void loadState() {
        if (!stateFile().exists()) return;
        try (InputStream in = new FileInputStream(stateFile())) {
            Map<?, ?> state = new Yaml().load(in);
            nextMapId.set((Integer) state.get("nextMapId"));
            for (Object o : (List<?>) state.get("maps")) {
                Map<?, ?> m = (Map<?, ?>) o;
                maps.put((Integer) m.get("id"), new StandInMapView(this, (Integer) m.get("id"), worlds.get((String) m.get("world")), (Boolean) m.get("terrain")));
            }
            ((Map<?, ?>) state.get("worlds")).forEach((name, world) -> worlds.get((String) name).load((Map<?, ?>) world));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + stateFile(), e);
        }
    }
}
