/*
 * Sends map images to a player and filters that player's outgoing map packets, using the server
 * internals of one game version. sendMapPacket builds a map packet from an id and a colour array
 * and writes it to the player's connection. addPlayer inserts a per-player Netty handler that
 * drops outgoing map packets whose field a the MapChecker reports as a board map, unless their
 * field d is true. removePlayer takes that handler out again by the same name, so each addPlayer
 * needs a matching later removePlayer.
 */
package com.fennorex.utility.nms.map;

import com.fennorex.utility.MapChecker;

import io.netty.channel.Channel;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ChannelPromise;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.minecraft.server.v1_16_R2.EntityPlayer;
import net.minecraft.server.v1_16_R2.PacketPlayOutMap;
import net.minecraft.server.v1_16_R2.PlayerConnection;

import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class MapPacket_1_16_R2 implements MapPacket {
    @Override
    public void sendMapPacket(Player player, byte[] colors, int id) {
        EntityPlayer ep = ((CraftPlayer) player).getHandle();
        PacketPlayOutMap packet = new PacketPlayOutMap(id, (byte)3, false, true, new ArrayList<>(), colors, 0, 0, 128, 128);
        ep.playerConnection.sendPacket(packet);
    }

    @Override
    public void addPlayer(Player player, MapChecker mapChecker) {
        ChannelDuplexHandler channelDuplexHandler = new ChannelDuplexHandler() {

            @Override
            public void channelRead(ChannelHandlerContext channelHandlerContext, Object packet) throws Exception {
                super.channelRead(channelHandlerContext, packet);
            }

            @Override
            public void write(ChannelHandlerContext channelHandlerContext, Object packet, ChannelPromise channelPromise) throws Exception {
                if (packet instanceof PacketPlayOutMap) {
                    PacketPlayOutMap mapPacket = (PacketPlayOutMap) packet;
                    // Both fields are found by reflection on every map packet, and the id is
                    // unboxed from the Integer that get returns; a missing field name throws
                    // NoSuchFieldException out of write before the packet is forwarded.
                    Field idField = mapPacket.getClass().getDeclaredField("a");
                    idField.setAccessible(true);
                    Field lockedField = mapPacket.getClass().getDeclaredField("d");
                    lockedField.setAccessible(true);
                    // Drop board map packets that are not locked; the board's own packets are sent locked
                    if (mapChecker.isBoardMap((int) idField.get(mapPacket))) {
                        if (!(Boolean) lockedField.get(mapPacket)) {
                            // Returning without calling super.write stops the packet here, so it
                            // never reaches the handlers nearer the socket.
                            return;
                        }
                    }
                }
                super.write(channelHandlerContext, packet, channelPromise);
            }
        };
        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
        ChannelPipeline pipeline = connection.networkManager.channel.pipeline();
        // Netty throws if this name is already in the pipeline, so a second addPlayer for the same
        // player fails until removePlayer has run.
        pipeline.addBefore("packet_handler", player.getName()+"_FennoRex", channelDuplexHandler);
    }

    @Override
    public void removePlayer(Player player) {
        Channel channel = ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel;
        // The removal runs on the channel's event loop and is not awaited; if the named handler is
        // absent, only the returned future fails, and that future is discarded.
        channel.eventLoop().submit(() -> {
            channel.pipeline().remove(player.getName()+"_FennoRex");
            return null;
        });
    }
}
