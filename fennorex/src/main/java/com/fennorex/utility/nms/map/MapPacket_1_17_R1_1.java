/*
 * Sends map images to a player and filters that player's outgoing map packets, using the server
 * internals of one game version and reading packet data through accessor methods rather than
 * reflection. sendMapPacket puts the colour array in a WorldMap.b and writes the packet over the
 * connection reached through ep.b. addPlayer inserts a per-player Netty handler that drops
 * outgoing packets whose b() the MapChecker reports as a board map while d() is false.
 * removePlayer removes that handler by the same name.
 */
package com.fennorex.utility.nms.map;

import com.fennorex.utility.MapChecker;

import io.netty.channel.Channel;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ChannelPromise;

import java.util.ArrayList;

import net.minecraft.network.protocol.game.PacketPlayOutMap;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.level.saveddata.maps.WorldMap;

import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class MapPacket_1_17_R1_1 implements MapPacket {
    @Override
    public void sendMapPacket(Player player, byte[] colors, int id) {
        EntityPlayer ep = ((CraftPlayer) player).getHandle();
        PacketPlayOutMap packet = new PacketPlayOutMap(id, (byte)3, true, new ArrayList<>(), new WorldMap.b(0, 0, 128, 128, colors));
        ep.b.sendPacket(packet);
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
                    // Drop board map packets that are not locked; the board's own packets are sent locked
                    if (mapChecker.isBoardMap(mapPacket.b())) {
                        if (!mapPacket.d()) {
                            // Returning here drops the packet: it never reaches super.write or the
                            // handlers nearer the socket.
                            return;
                        }
                    }
                }
                super.write(channelHandlerContext, packet, channelPromise);
            }
        };
        PlayerConnection connection = ((CraftPlayer) player).getHandle().b;
        ChannelPipeline pipeline = connection.a.k.pipeline();
        // Netty throws on a duplicate name, so a second addPlayer for one player fails unless
        // removePlayer ran first.
        pipeline.addBefore("packet_handler", player.getName()+"_FennoRex", channelDuplexHandler);
    }

    @Override
    public void removePlayer(Player player) {
        Channel channel = ((CraftPlayer) player).getHandle().b.a.k;
        // The removal is queued on the channel's event loop and not awaited; a missing handler
        // only fails the future, which is discarded.
        channel.eventLoop().submit(() -> {
            channel.pipeline().remove(player.getName()+"_FennoRex");
            return null;
        });
    }
}
