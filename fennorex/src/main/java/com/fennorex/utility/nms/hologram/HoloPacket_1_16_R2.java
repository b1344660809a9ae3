/*
 * Sends one player a floating text display made of invisible, gravity-free armor stands whose
 * custom names show the message lines, then removes it on request. createHologram creates a stand
 * per message, sends a spawn packet followed by a metadata packet, and after the loop appends the
 * ids to the first or second selection list on PlayerData depending on isSecond. deleteHologram
 * reads the list for the given flag, sends a destroy packet for each id and clears the list, so
 * each delete should use the same flag as its create.
 */
package com.fennorex.utility.nms.hologram;

import com.fennorex.data.player.PlayerData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_16_R2.ChatMessage;
import net.minecraft.server.v1_16_R2.EntityArmorStand;
import net.minecraft.server.v1_16_R2.EntityPlayer;
import net.minecraft.server.v1_16_R2.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_16_R2.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_16_R2.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_16_R2.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class HoloPacket_1_16_R2 implements HoloPacket {

	@Override
	public void createHologram(PlayerData playerData, List<String> messages, Location location, boolean isSecond) {
		Player player = playerData.getPlayer();
		// The handle is needed only to construct the stands; nothing is spawned into the world
		// itself.
		WorldServer world = ((CraftWorld) location.getWorld()).getHandle();

		List<Integer> armorStandsId = new ArrayList<Integer>();

		for (int i = 0; i < messages.size(); i++) {
			ChatMessage chatMessage = new ChatMessage(messages.get(i));
			// Lines stack downward by 0.25, starting 0.5 below the location with x and z shifted
			// by 0.5; at y 80, three lines sit at 79.5, 79.25 and 79.0.
			EntityArmorStand entityArmorStand = new EntityArmorStand(world, location.getX() + .5, location.getY() -.5 - (.25 * i), location.getZ() + .5);
			entityArmorStand.setNoGravity(true);
			entityArmorStand.setCustomName(chatMessage);
			entityArmorStand.setCustomNameVisible(true);
			entityArmorStand.setInvisible(true);

			armorStandsId.add(entityArmorStand.getId());

			PacketPlayOutSpawnEntityLiving spawn = new PacketPlayOutSpawnEntityLiving(entityArmorStand);
			// Sent right after the spawn for the same id, this packet carries the data watcher
			// values, such as the name text and invisibility, to the client.
			PacketPlayOutEntityMetadata metadata = new PacketPlayOutEntityMetadata(entityArmorStand.getId(), entityArmorStand.getDataWatcher(), false);

			EntityPlayer playerNMS = ((CraftPlayer) player).getHandle();

			playerNMS.playerConnection.sendPacket(spawn);
			playerNMS.playerConnection.sendPacket(metadata);
		}

		// Ids are collected locally and appended only after every packet is sent, so a failure
		// partway records none of them.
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

		// An empty list sends nothing, and each id gets its own destroy packet.
		for (int id : armorStandsId) {
			PacketPlayOutEntityDestroy entityDestroy = new PacketPlayOutEntityDestroy(new int[] { id });
			playerNMS.playerConnection.sendPacket(entityDestroy);
		}

		// The list is emptied only after all destroy packets, so the next create for this flag
		// tracks only its own stands.
		armorStandsId.clear();
	}
}
