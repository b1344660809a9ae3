/*
 * Sends map images to a player and filters that player's outgoing map packets, using the server
 * internals of one game version. sendMapPacket builds a packet from an id and a colour array and
 * writes it to the player's connection. addPlayer inserts a per-player Netty handler that looks at
 * each outgoing packet whose field a the MapChecker reports as a board map. It reads that packet's
 * colour array from field h and drops the packet when the array holds no nonzero byte.
 * removePlayer removes the handler by the same name.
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

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PacketPlayOutMap;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class MapPacket_1_8_R3 implements MapPacket {
    @Override
    public void sendMapPacket(Player player, byte[] colors, int id) {
        EntityPlayer ep = ((CraftPlayer) player).getHandle();
        PacketPlayOutMap packet = new PacketPlayOutMap(id, (byte)3, new ArrayList<>(), colors, 0, 0, 128, 128);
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
                    // The field is looked up by reflection for every map packet, and the id is
                    // unboxed from the Integer that get returns; a missing name throws
                    // NoSuchFieldException out of write.
                    Field idField = mapPacket.getClass().getDeclaredField("a");
                    idField.setAccessible(true);
                    if (mapChecker.isBoardMap((int) idField.get(mapPacket))) {
                        Field colorField = mapPacket.getClass().getDeclaredField("h");
                        colorField.setAccessible(true);
                        byte[] colors = (byte[]) colorField.get(mapPacket);
                        // Drop board map packets whose colour data is all zero
                        boolean hasColor = false;
                        // The scan stops at the first nonzero byte: for 0, 0, 5 it ends at the
                        // third entry and the packet passes. An empty array leaves hasColor false,
                        // so the packet is dropped, and a null array throws a
                        // NullPointerException.
                        for (byte b : colors) {
                            if (b != 0) {
                                hasColor = true;
                                break;
                            }
                        }
                        if (!hasColor) {
                            // Returning without super.write keeps the packet from the handlers
                            // nearer the socket.
                            return;
                        }
                    }
                }
                super.write(channelHandlerContext, packet, channelPromise);
            }
        };
        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
        ChannelPipeline pipeline = connection.networkManager.channel.pipeline();
        // Netty throws on a name already in the pipeline, so addPlayer must run only once per
        // player until removePlayer.
        pipeline.addBefore("packet_handler", player.getName()+"_FennoRex", channelDuplexHandler);
    }

    @Override
    public void removePlayer(Player player) {
        Channel channel = ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel;
        // The removal is queued on the event loop and not awaited; a missing handler only fails
        // the discarded future.
        channel.eventLoop().submit(() -> {
            channel.pipeline().remove(player.getName()+"_FennoRex");
            return null;
        });
    }
}
