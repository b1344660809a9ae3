/*
 * Shows a player floating text through packets alone: each message becomes an invisible,
 * gravity-free armor stand with a visible custom name that is sent to that player but not added to
 * the world. createHologram sends a spawn packet and then a metadata packet for each stand, and
 * after the loop appends the ids to the first or second selection list on PlayerData, chosen by
 * isSecond. deleteHologram uses the same flag to find the list, sends one destroy packet per id
 * and then clears it, so a delete removes everything created under that flag since the last
 * delete.
 */
package com.fennorex.utility.nms.hologram;

import com.fennorex.data.player.PlayerData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.ChatMessage;
import net.minecraft.network.protocol.game.PacketPlayOutEntityDestroy;
import net.minecraft.network.protocol.game.PacketPlayOutEntityMetadata;
import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.decoration.EntityArmorStand;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_17_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class HoloPacket_1_17_R1 implements HoloPacket {

    @Override
    public void createHologram(PlayerData playerData, List<String> messages, Location location, boolean isSecond) {
        Player player = playerData.getPlayer();
        // This handle only serves to construct the stands; the code never inserts them into the
        // world.
        WorldServer world = ((CraftWorld) location.getWorld()).getHandle();

        List<Integer> armorStandsId = new ArrayList<>();

        for (int i = 0; i < messages.size(); i++) {
            // The text is wrapped in a ChatMessage because setCustomName takes a component here.
            ChatMessage chatMessage = new ChatMessage(messages.get(i));
            EntityArmorStand entityArmorStand = new EntityArmorStand(world, location.getX() + .5, location.getY() -.5 - (.25 * i), location.getZ() + .5);

            entityArmorStand.setNoGravity(true);
            entityArmorStand.setCustomName(chatMessage);
            entityArmorStand.setCustomNameVisible(true);
            entityArmorStand.setInvisible(true);

            armorStandsId.add(entityArmorStand.getId());

            PacketPlayOutSpawnEntityLiving spawn = new PacketPlayOutSpawnEntityLiving(entityArmorStand);
            // The metadata packet for the same id is sent after the spawn so that the client
            // receives the data watcher state set above: the name, its visibility and
            // invisibility.
            PacketPlayOutEntityMetadata metadata = new PacketPlayOutEntityMetadata(entityArmorStand.getId(), entityArmorStand.getDataWatcher(), false);

            EntityPlayer playerNMS = ((CraftPlayer) player).getHandle();

            playerNMS.b.sendPacket(spawn);
            playerNMS.b.sendPacket(metadata);
        }

        // Ids are appended after the loop, so an exception during sending leaves the list without
        // this call's stands.
        if(isSecond) {
            playerData.getSecondSelectionArmorstand().addAll(armorStandsId);
        } else {
            playerData.getFirstSelectionArmorstand().addAll(armorStandsId);
        }
    }

    @Override
    public void deleteHologram(PlayerData playerData, boolean isSecond) {
        EntityPlayer playerNMS = ((CraftPlayer) playerData.getPlayer()).getHandle();
        List<Integer> armorStandsId = isSecond ? playerData.getSecondSelectionArmorstand() : playerData.getFirstSelectionArmorstand();

        for (int id : armorStandsId) {
            // The destroy packet here is built from the single id passed directly.
            PacketPlayOutEntityDestroy entityDestroy = new PacketPlayOutEntityDestroy(id);
            playerNMS.b.sendPacket(entityDestroy);
        }

        // Clearing the list after all ids have been sent means an empty list on the next delete
        // sends no packets.
        armorStandsId.clear();
    }

}
