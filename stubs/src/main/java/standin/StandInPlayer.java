// Stand-in for CraftBukkit's CraftPlayer (each version's CraftPlayer extends this): a player on a netty channel,
// whose client prints what reaches it; also the player's clicks and block placing for the host's console.
package standin;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public abstract class StandInPlayer extends StandInEntity implements Player {
    private final String name;
    private final UUID uuid;
    private final Client client;
    private final EmbeddedChannel channel = new EmbeddedChannel();
    private final StandInInventory inventory = new StandInInventory();
    private final String[] sentSlots = new String[36];

    protected StandInPlayer(Host host, String name, StandInWorld world) {
        super(host, world, new Location(world, 0.5, 64, 0.5));
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.client = new Client(host, name);
        channel.pipeline().addLast("packet_handler", new ChannelInboundHandlerAdapter());
        Arrays.fill(sentSlots, "empty");
    }

    public final Channel getChannel() { return channel; }
    public final Client getClient() { return client; }

    // What the server sends: through the channel's pipeline (plugins' handlers included), then to the client
    public synchronized void sendPacket(Object packet) {
        channel.writeAndFlush(packet);
        deliver();
    }

    private void deliver() {
        channel.runPendingTasks();
        for (Object msg; (msg = channel.readOutbound()) != null; ) {
            if (msg instanceof ClientPacket p) p.applyTo(client);
            else client.print("packet " + msg.getClass().getName());
        }
    }

    // The version's PacketPlayOutMap as the server sends it
    public abstract Object serverMapPacket(int mapId, byte[] colors, boolean locked);

    // Once a tick: the channel's queued tasks, and the inventory slots that changed
    synchronized void flush() {
        deliver();
        for (int slot = 0; slot < sentSlots.length; slot++) {
            String now = StandInInventory.describe(inventory.getItem(slot));
            if (!now.equals(sentSlots[slot])) {
                sentSlots[slot] = now;
                client.print("inventory slot " + slot + ": " + now);
            }
        }
    }

    synchronized void disconnect() {
        deliver();
        channel.close();
    }

    @Override public String getName() { return name; }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public Spigot spigot() {
        return new Spigot() { @Override public String getLocale() { return host.locale(name); } };
    }
    @Override public boolean hasPermission(String node) { return host.ops.contains(name) || host.permissions(name).contains(node); }
    @Override public PlayerInventory getInventory() { return inventory; }
    @Override public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }
    @Override public boolean performCommand(String command) { return host.dispatchCommand(this, command); }

    @Override
    public void sendMessage(String message) {
        for (String line : message.split("\n")) client.print("chat: " + ChatColor.stripColor(line));
    }

    @Override
    public boolean teleport(Location location) {
        // No PlayerTeleportEvent is fired and the result is always true, whereas CraftPlayer fires
        // that event and returns false when a plugin cancels it.
        this.location = location.clone();
        world = (StandInWorld) location.getWorld();
        client.print("teleported to " + Client.num(location.getX()) + " " + Client.num(location.getY()) + " " + Client.num(location.getZ())
            + " " + Client.num(location.getYaw()) + " " + Client.num(location.getPitch()) + " " + world.getName());
        return true;
    }

    /**
     * The location and force are ignored, so a window always opens; Bukkit, when not forced,
     * returns null unless the block there is a crafting or enchanting table.
     */
    @Override public InventoryView openWorkbench(Location location, boolean force) { return openWindow("WORKBENCH"); }
    @Override public InventoryView openEnchanting(Location location, boolean force) { return openWindow("ENCHANTING"); }

    private InventoryView openWindow(String type) {
        client.print("window opened: " + type);
        return new InventoryView() {};
    }

    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!host.plugins.isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel `" + channel + "'.");
        }
        // The message is always printed; CraftPlayer sends it only on channels the client has
        // registered.
        List<String> parts = new ArrayList<>();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
            while (in.available() > 0) parts.add(in.readUTF());
        } catch (IOException e) {
            parts = List.of(message.length + " bytes");
        }
        client.print("plugin message " + channel + ": " + String.join(" ", parts));
    }

    private <T extends Event & Cancellable> boolean cancelled(T event) {
        host.plugins.callEvent(event);
        return event.isCancelled();
    }

    // A left or right click on what the player looks at, up to 6 blocks from the eye: an item frame gets the events
    // a server fires and, if no plugin cancels them, a left click takes its item or breaks it
    void click(boolean left) {
        Location eye = getEyeLocation();
        Vector dir = eye.getDirection();
        String what = "the air";
        for (int i = 0; i <= 1200; i++) {
            double t = i * 0.005, px = eye.getX() + dir.getX() * t, py = eye.getY() + dir.getY() * t, pz = eye.getZ() + dir.getZ() * t;
            StandInItemFrame frame = world.frames().stream().filter(f -> f.contains(px, py, pz)).findFirst().orElse(null);
            if (frame != null) {
                host.print("[host] " + name + (left ? " left" : " right") + "-clicks item frame at " + frame.x + " " + frame.y + " " + frame.z);
                if (!left) {
                    // Nothing follows the event here, while a real server would put a held item
                    // into an empty frame or rotate the item in a filled one.
                    cancelled(new PlayerInteractEntityEvent(this, frame));
                } else if (!cancelled(new EntityDamageByEntityEvent(this, frame))) {
                    // The taken item is not dropped, and breaking the frame fires no
                    // HangingBreakByEntityEvent as a real server would.
                    if (frame.item() != null) frame.setItem(null);
                    else frame.remove();
                }
                return;
            }
            int bx = (int) Math.floor(px), by = (int) Math.floor(py), bz = (int) Math.floor(pz);
            if (world.typeAt(bx, by, bz) != Material.AIR) {
                what = (left ? "and breaks block " : "block ") + bx + " " + by + " " + bz;
                // As in creative mode, a left click breaks a block at once
                if (left) world.setType(bx, by, bz, Material.AIR);
                break;
            }
        }
        host.print("[host] " + name + (left ? " left" : " right") + "-clicks " + what);
    }

    // The held item placed as a block at x y z, against the block on that face
    void place(int x, int y, int z, BlockFace face) {
        ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
        Block block = world.getBlockAt(x, y, z);
        Block against = block.getRelative(face);
        if (item == null || !item.getType().isSolid()) {
            host.print("[host] " + name + " holds no block");
        } else if (block.getType() != Material.AIR) {
            host.print("[host] block " + x + " " + y + " " + z + " is not empty");
        } else if (against.getType() == Material.AIR) {
            host.print("[host] nothing to place against on " + face);
        } else {
            block.setType(item.getType());
            if (cancelled(new BlockPlaceEvent(block, item, this))) block.setType(Material.AIR);
            else item.setAmount(item.getAmount() - 1);
        }
    }
}
