/*
 * Displays text lines to one player as invisible, gravity-free armor stands that exist only as
 * packets sent to that player, and later takes them away. createHologram makes one stand per
 * message, sends its spawn packet and then its metadata packet, and once the loop ends adds every
 * new id to the player's first or second selection list according to isSecond. deleteHologram
 * sends a destroy packet for each id in the list chosen by the same flag and then clears it, so
 * the flag ties each delete to its create.
 */
package com.fennorex.utility.nms.hologram;

import com.fennorex.data.player.PlayerData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_16_R1.ChatMessage;
import net.minecraft.server.v1_16_R1.EntityArmorStand;
import net.minecraft.server.v1_16_R1.EntityPlayer;
import net.minecraft.server.v1_16_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_16_R1.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_16_R1.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_16_R1.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class HoloPacket_1_16_R1 implements HoloPacket {

	@Override
	public void createHologram(PlayerData playerData, List<String> messages, Location location, boolean isSecond) {
		Player player = playerData.getPlayer();
		// Stands are built against this world handle but never added to it.
		WorldServer world = ((CraftWorld) location.getWorld()).getHandle();

		List<Integer> armorStandsId = new ArrayList<Integer>();

		for (int i = 0; i < messages.size(); i++) {
			// ChatMessage wraps the raw text because setCustomName in this API expects a
			// component.
			ChatMessage chatMessage = new ChatMessage(messages.get(i));
			EntityArmorStand entityArmorStand = new EntityArmorStand(world, location.getX() + .5, location.getY() -.5 - (.25 * i), location.getZ() + .5);
			entityArmorStand.setNoGravity(true);
			entityArmorStand.setCustomName(chatMessage);
			entityArmorStand.setCustomNameVisible(true);
			entityArmorStand.setInvisible(true);

			armorStandsId.add(entityArmorStand.getId());

			PacketPlayOutSpawnEntityLiving spawn = new PacketPlayOutSpawnEntityLiving(entityArmorStand);
			// Sending the metadata right after the spawn gives the client the data watcher state,
			// which includes the custom name, its visibility and the invisible flag.
			PacketPlayOutEntityMetadata metadata = new PacketPlayOutEntityMetadata(entityArmorStand.getId(), entityArmorStand.getDataWatcher(), false);

			EntityPlayer playerNMS = ((CraftPlayer) player).getHandle();

			playerNMS.playerConnection.sendPacket(spawn);
			playerNMS.playerConnection.sendPacket(metadata);
		}

		// The new ids are appended to any ids already in the chosen list, so two creates before a
		// delete accumulate in it.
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

		// One destroy packet is sent per id; an empty list produces no packets.
		for (int id : armorStandsId) {
			PacketPlayOutEntityDestroy entityDestroy = new PacketPlayOutEntityDestroy(new int[] { id });
			playerNMS.playerConnection.sendPacket(entityDestroy);
		}

		// Clearing the same list that was iterated resets the tracking for this flag after all
		// destroy packets are out.
		armorStandsId.clear();
	}
}
