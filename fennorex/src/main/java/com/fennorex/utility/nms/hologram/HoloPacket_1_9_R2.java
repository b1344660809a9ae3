/*
 * Shows floating text lines to one player by sending spawn packets for invisible, gravity-free
 * armor stands whose visible custom names carry the text, and later removes them with destroy
 * packets. createHologram stores each stand's entity id in one of two lists held by PlayerData,
 * chosen by isSecond. deleteHologram destroys every id in that same list and then empties it, so a
 * delete must pass the same flag as the create it undoes. The stands go out only over that
 * player's connection.
 */
package com.fennorex.utility.nms.hologram;

import com.fennorex.data.player.PlayerData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_9_R2.EntityArmorStand;
import net.minecraft.server.v1_9_R2.EntityPlayer;
import net.minecraft.server.v1_9_R2.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_9_R2.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_9_R2.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

@SuppressWarnings("all")
public class HoloPacket_1_9_R2 implements HoloPacket {
    @Override
    public void createHologram(PlayerData playerData, List<String> holoList, Location location, boolean isSecond) {
        Player player = playerData.getPlayer();
        WorldServer ws = ((CraftWorld) location.getWorld()).getHandle();

        List<Integer> entityIds = new ArrayList<>();
        for(int i = 0; i < holoList.size(); i++) {
            EntityArmorStand stand = new EntityArmorStand(ws, location.getX() + 0.5, (location.getY() - 0.5) - 0.25 * i, location.getZ() + 0.5);
            stand.setGravity(false);
            stand.setCustomName(holoList.get(i));
            stand.setCustomNameVisible(true);
            stand.setInvisible(true);

            entityIds.add(stand.getId());
            PacketPlayOutSpawnEntityLiving packet = new PacketPlayOutSpawnEntityLiving(stand);
            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
        }
        // addAll appends, so two creates with the same flag leave both sets of ids for one delete
        // to remove.
        if(isSecond) playerData.getSecondSelectionArmorstand().addAll(entityIds);
        else playerData.getFirstSelectionArmorstand().addAll(entityIds);
    }

    @Override
    public void deleteHologram(PlayerData playerData, boolean isSecond) {
        Player player = playerData.getPlayer();
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();

        List<Integer> armorstandList;
        if(isSecond) armorstandList = playerData.getSecondSelectionArmorstand();
        else armorstandList = playerData.getFirstSelectionArmorstand();

        for(int id : armorstandList) {
            PacketPlayOutEntityDestroy packet = new PacketPlayOutEntityDestroy(id);
            entityPlayer.playerConnection.sendPacket(packet);
        }
        // Clearing stops a later delete from sending destroys again for ids already removed.
        armorstandList.clear();
    }
}
