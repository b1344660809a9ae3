/*
 * Shows floating text to a single player by sending packets for invisible, gravity-free armor
 * stands whose visible custom names hold the text lines, and later removes them. createHologram
 * sends a spawn packet for each line and appends the new entity ids to the player's first or
 * second selection list, chosen by isSecond. deleteHologram reads that same list, sends one
 * destroy packet per id and empties it, so it must be called with the same flag as the create it
 * undoes.
 */
package com.fennorex.utility.nms.hologram;

import com.fennorex.data.player.PlayerData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_14_R1.ChatMessage;
import net.minecraft.server.v1_14_R1.EntityArmorStand;
import net.minecraft.server.v1_14_R1.EntityPlayer;
import net.minecraft.server.v1_14_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_14_R1.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_14_R1.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class HoloPacket_1_14_R1 implements HoloPacket {

	@Override
	public void createHologram(PlayerData playerData, List<String> messages, Location location, boolean isSecond) {
		Player player = playerData.getPlayer();
		// The world handle is only used to build the entity objects; no stand is added to the
		// world here, so only this player's client learns of them.
		WorldServer world = ((CraftWorld) location.getWorld()).getHandle();

		List<Integer> armorStandsId = new ArrayList<Integer>();

		for (int i = 0; i < messages.size(); i++) {
			ChatMessage chatMessage = new ChatMessage(messages.get(i));
			EntityArmorStand entityArmorStand = new EntityArmorStand(world, location.getX() + .5, location.getY() -.5 - (.25 * i), location.getZ() + .5);
			entityArmorStand.setNoGravity(true);
			entityArmorStand.setCustomName(chatMessage);
			entityArmorStand.setCustomNameVisible(true);
			entityArmorStand.setInvisible(true);

			armorStandsId.add(entityArmorStand.getId());

			PacketPlayOutSpawnEntityLiving spawn = new PacketPlayOutSpawnEntityLiving(entityArmorStand);

			((CraftPlayer) player).getHandle().playerConnection.sendPacket(spawn);
		}

		// The ids are appended, so a second create with the same flag before a delete leaves both
		// sets in the list, and one delete then removes both.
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

		armorStandsId.clear();
	}
}
