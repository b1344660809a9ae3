/*
 * Shows lines of text to one player as invisible, name-visible armor stands that exist only as
 * packets sent to that player, and removes them again. createHologram appends the stands' entity
 * IDs to the player data's first or second selection list, picked by isSecond. deleteHologram
 * sends a destroy packet for each ID in that list and then empties it, so one delete undoes every
 * create made on the list since the last delete.
 */
package com.fennorex.utility.nms.hologram;

import com.fennorex.data.player.PlayerData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_13_R2.ChatMessage;
import net.minecraft.server.v1_13_R2.EntityArmorStand;
import net.minecraft.server.v1_13_R2.EntityPlayer;
import net.minecraft.server.v1_13_R2.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_13_R2.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_13_R2.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class HoloPacket_1_13_R2 implements HoloPacket {

	@Override
	public void createHologram(PlayerData playerData, List<String> messages, Location location, boolean isSecond) {
		Player player = playerData.getPlayer();
		WorldServer world = ((CraftWorld) location.getWorld()).getHandle();

		List<Integer> armorStandsId = new ArrayList<Integer>();

		for (int i = 0; i < messages.size(); i++) {
			// The custom name is set as a ChatMessage built from the line, not as the plain
			// string.
			ChatMessage chatMessage = new ChatMessage(messages.get(i));
			// Lines stack downward a quarter block apart from half a block below the location,
			// centred in the block: three lines sit at y − 0.5, y − 0.75 and y − 1.0.
			EntityArmorStand entityArmorStand = new EntityArmorStand(world, location.getX() + .5, location.getY() -.5 - (.25 * i), location.getZ() + .5);
			entityArmorStand.setNoGravity(true);
			entityArmorStand.setCustomName(chatMessage);
			entityArmorStand.setCustomNameVisible(true);
			entityArmorStand.setInvisible(true);

			armorStandsId.add(entityArmorStand.getId());

			// The stand is only built here, not added to the world; this packet alone shows it,
			// and only to this player.
			PacketPlayOutSpawnEntityLiving spawn = new PacketPlayOutSpawnEntityLiving(entityArmorStand);

			((CraftPlayer) player).getHandle().playerConnection.sendPacket(spawn);
		}

		if(isSecond) {
			playerData.getSecondSelectionArmorstand().addAll(armorStandsId);
		} else {
			playerData.getFirstSelectionArmorstand().addAll(armorStandsId);
		}
	}

	@Override
	public void deleteHologram(PlayerData playerData, boolean isSecond) {
		EntityPlayer playerNMS = ((CraftPlayer) playerData.getPlayer()).getHandle();

		List<Integer> armorStandsId = isSecond ? playerData.getSecondSelectionArmorstand()
				: playerData.getFirstSelectionArmorstand();

		for (int id : armorStandsId) {
			PacketPlayOutEntityDestroy entityDestroy = new PacketPlayOutEntityDestroy(new int[] { id });
			playerNMS.playerConnection.sendPacket(entityDestroy);
		}

		// Clearing keeps a later delete from sending destroy packets for stands already removed.
		armorStandsId.clear();
	}
}
