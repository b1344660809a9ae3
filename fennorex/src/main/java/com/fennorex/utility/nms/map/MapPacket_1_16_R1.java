/*
 * Pushes whole 128 by 128 map images to one player and screens that player's outgoing map packets.
 * Packets built by sendMapPacket carry a boolean set to true. The handler that addPlayer inserts
 * before packet_handler drops board-map packets whose field d is false, so only sendMapPacket's
 * images reach the client for those maps. removePlayer takes the handler out under the same name
 * that addPlayer built from the player's name.
 */
package com.fennorex.utility.nms.map;

import com.fennorex.utility.MapChecker;

import io.netty.channel.Channel;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.minecraft.server.v1_16_R1.EntityPlayer;
import net.minecraft.server.v1_16_R1.PacketPlayOutMap;

import org.bukkit.craftbukkit.v1_16_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

@SuppressWarnings("all")
public class MapPacket_1_16_R1 implements MapPacket {
    @Override
    public void sendMapPacket(Player player, byte[] colors, int map) {
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        // The fourth argument, true, marks the packet for the filter, and the 0,0 origin with a
        // 128 by 128 size means colors should hold 128 × 128 = 16384 bytes.
        PacketPlayOutMap packet = new PacketPlayOutMap(map, (byte) 3, false, true, new ArrayList<>(), colors, 0, 0, 128, 128);

        entityPlayer.playerConnection.sendPacket(packet);
    }

    @Override
    public void addPlayer(Player player, MapChecker mapChecker) {
        ChannelDuplexHandler cdh = new ChannelDuplexHandler() {
            @Override
            public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
                super.channelRead(ctx, msg);
            }

            @Override
            public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
                boolean prevent = false;
                if(msg instanceof PacketPlayOutMap) {
                    try {
                        PacketPlayOutMap packet = (PacketPlayOutMap) msg;
                        Field field = packet.getClass().getDeclaredField("a");
                        field.setAccessible(true);
                        int map = (int) field.get(packet);
                        // Field d is read by reflection for every map packet, board map or not; a
                        // name this server build lacks throws through sneakyThrow.
                        Field booleanField = packet.getClass().getDeclaredField("d");
                        booleanField.setAccessible(true);
                        // board maps only get packets with the flag set, as sent by sendMapPacket
                        if(mapChecker.isBoardMap(map) && !(boolean) booleanField.get(packet)) {
                            // For example, a board-map packet with d false ends up here, while a
                            // packet whose d is true passes.
                            prevent = true;
                        }
                    } catch (Throwable t) {
                        // Lets the reflection error leave write unwrapped, since the generic cast
                        // has no effect at runtime.
                        sneakyThrow(t);
                    }
                }

                if(!prevent) super.write(ctx, msg, promise);
            }

            private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                throw (T) t;
            }
        };

        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        Channel channel = entityPlayer.playerConnection.networkManager.channel;
        // A player named abc gets abc_FennoRex, and Netty throws if that name is already in the
        // pipeline.
        channel.pipeline().addBefore("packet_handler", player.getName() + "_FennoRex", cdh);
    }

    @Override
    public void removePlayer(Player player) {
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        Channel channel = entityPlayer.playerConnection.networkManager.channel;
        // Removal is queued on the event loop and not awaited, so a failure stays in the returned
        // Future.
        channel.eventLoop().submit(() -> {
            channel.pipeline().remove(player.getName() + "_FennoRex");
            return null;
        });
    }
}
