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
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public abstract class StandInPlayer extends StandInEntity implements Player {
    private final String name;
    private final Client client;
    private final EmbeddedChannel channel = new EmbeddedChannel();
    private final StandInInventory inventory = new StandInInventory();
    private final String[] sentSlots = new String[36];
    private volatile boolean online = true;

    protected StandInPlayer(Host host, String name, StandInWorld world) {
        super(host, world, new Location(world, 0.5, 64, 0.5), UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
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
        online = false;
        deliver();
        channel.close();
    }

    @Override public EntityType getType() { return EntityType.PLAYER; }
    @Override public String getName() { return name; }
    @Override public String getDisplayName() { return name; }
    @Override public String getLocale() { return host.locale(name); }
    @Override public boolean isOnline() { return online; }
    @Override public boolean isOp() { return host.ops.contains(name); }
    @Override public boolean hasPermission(String node) { return isOp() || host.permissions(name).contains(node); }
    @Override public boolean isValid() { return online; }
    @Override public void remove() {}
    @Override public PlayerInventory getInventory() { return inventory; }
    @Override public ItemStack getItemInHand() { return inventory.getItemInHand(); }
    @Override public void updateInventory() {}
    @Override public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }
    @Override public boolean performCommand(String command) { return host.dispatchCommand(this, command); }

    @Override
    public void sendMessage(String message) {
        for (String line : message.split("\n")) client.print("chat: " + ChatColor.stripColor(line));
    }

    @Override
    public void sendMessage(String[] messages) { for (String message : messages) sendMessage(message); }

    @Override
    public boolean teleport(Location location) {
        super.teleport(location);
        client.print("teleported to " + Client.num(location.getX()) + " " + Client.num(location.getY()) + " " + Client.num(location.getZ())
            + " " + Client.num(location.getYaw()) + " " + Client.num(location.getPitch()) + " " + world.getName());
        return true;
    }

    @Override public InventoryView openWorkbench(Location location, boolean force) { return openWindow("WORKBENCH"); }
    @Override public InventoryView openEnchanting(Location location, boolean force) { return openWindow("ENCHANTING"); }
    @Override public void closeInventory() { client.print("window closed"); }

    private InventoryView openWindow(String type) {
        client.print("window opened: " + type);
        return new InventoryView() {
            @Override public HumanEntity getPlayer() { return StandInPlayer.this; }
        };
    }

    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        if (!host.plugins.isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel `" + channel + "'.");
        }
        List<String> parts = new ArrayList<>();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
            while (in.available() > 0) parts.add(in.readUTF());
        } catch (IOException e) {
            parts = List.of(message.length + " bytes");
        }
        client.print("plugin message " + channel + ": " + String.join(" ", parts));
    }

    private ItemStack held() { return inventory.getItem(inventory.getHeldItemSlot()); }

    private <T extends Event> T call(T event) {
        host.plugins.callEvent(event);
        return event;
    }

    // A left or right click on what the player looks at, up to 6 blocks from the eye
    void click(boolean left) {
        Location eye = getEyeLocation();
        Vector dir = eye.getDirection();
        ItemStack item = held();
        int lastX = eye.getBlockX(), lastY = eye.getBlockY(), lastZ = eye.getBlockZ();
        for (int i = 0; i <= 1200; i++) {
            double t = i * 0.005, px = eye.getX() + dir.getX() * t, py = eye.getY() + dir.getY() * t, pz = eye.getZ() + dir.getZ() * t;
            for (StandInItemFrame frame : world.frames()) {
                if (frame.contains(px, py, pz)) {
                    host.print("[host] " + name + (left ? " left" : " right") + "-clicks item frame #" + frame.getEntityId() + " at " + frame.x + " " + frame.y + " " + frame.z);
                    clickFrame(frame, left, item, new Vector(px, py, pz).subtract(frame.getLocation().toVector()));
                    return;
                }
            }
            int bx = (int) Math.floor(px), by = (int) Math.floor(py), bz = (int) Math.floor(pz);
            if (world.typeAt(bx, by, bz) != Material.AIR) {
                BlockFace face = BlockFace.SELF;
                for (BlockFace f : BlockFace.values()) {
                    if (f.getModX() == Integer.signum(lastX - bx) && f.getModY() == Integer.signum(lastY - by) && f.getModZ() == Integer.signum(lastZ - bz)) face = f;
                }
                host.print("[host] " + name + (left ? " left" : " right") + "-clicks block " + bx + " " + by + " " + bz + " " + face);
                call(new PlayerInteractEvent(this, left ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, item, world.getBlockAt(bx, by, bz), face));
                return;
            }
            lastX = bx; lastY = by; lastZ = bz;
        }
        host.print("[host] " + name + (left ? " left" : " right") + "-clicks the air");
        // Bukkit reports a right click on the air only with an item in hand
        if (left || item != null) call(new PlayerInteractEvent(this, left ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR, item, null, BlockFace.SELF));
    }

    private void clickFrame(StandInItemFrame frame, boolean left, ItemStack item, Vector position) {
        if (left) {
            if (call(new EntityDamageByEntityEvent(this, frame, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1)).isCancelled()) return;
            if (frame.item() != null) frame.setItem(null);
            else if (!call(new HangingBreakByEntityEvent(frame, this)).isCancelled()) frame.remove();
            return;
        }
        boolean cancelled = call(new PlayerInteractEntityEvent(this, frame)).isCancelled();
        call(new PlayerInteractAtEntityEvent(this, frame, position));
        if (cancelled) return;
        // What a server does with a right click a plugin lets through: turn the item, or put one in
        if (frame.item() != null) {
            frame.setRotation(frame.getRotation().rotateClockwise());
        } else if (item != null) {
            frame.setItem(item);
            item.setAmount(item.getAmount() - 1);
        }
    }

    // The held item placed as a block at x y z, against the block on that face
    void place(int x, int y, int z, BlockFace face) {
        ItemStack item = held();
        Block block = world.getBlockAt(x, y, z);
        if (item == null || !item.getType().isBlock()) {
            host.print("[host] " + name + " holds no block");
            return;
        }
        if (!block.isEmpty()) {
            host.print("[host] block " + x + " " + y + " " + z + " is not empty");
            return;
        }
        Block against = block.getRelative(face);
        if (against.isEmpty()) {
            host.print("[host] nothing to place against at " + against.getX() + " " + against.getY() + " " + against.getZ());
            return;
        }
        PlayerInteractEvent interact = call(new PlayerInteractEvent(this, Action.RIGHT_CLICK_BLOCK, item, against, face.getOppositeFace()));
        if (interact.useItemInHand() == Event.Result.DENY) return;
        block.setType(item.getType());
        BlockPlaceEvent place = call(new BlockPlaceEvent(block, against, item, this, true));
        if (place.isCancelled() || !place.canBuild()) {
            block.setType(Material.AIR);
        } else {
            item.setAmount(item.getAmount() - 1);
        }
    }
}
