/*
 * Builds a per-player text display from invisible, gravity-free armor stands that are never added
 * to the world and reach only one client through packets. createHologram turns each message into a
 * named stand, sends its spawn and metadata packets in that order, then appends all new ids to the
 * player's first or second selection list chosen by isSecond. deleteHologram picks the list with
 * the same flag, sends a destroy packet per stored id and clears it. Creates and deletes are
 * matched only through that shared list, so the flag must agree.
 */
package com.fennorex.utility.nms.hologram;

import com.fennorex.data.player.PlayerData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_16_R3.ChatMessage;
import net.minecraft.server.v1_16_R3.EntityArmorStand;
import net.minecraft.server.v1_16_R3.EntityPlayer;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_16_R3.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_16_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class HoloPacket_1_16_R3 implements HoloPacket {

	@Override
	public void createHologram(PlayerData playerData, List<String> messages, Location location, boolean isSecond) {
		Player player = playerData.getPlayer();
		WorldServer world = ((CraftWorld) location.getWorld()).getHandle();

		List<Integer> armorStandsId = new ArrayList<Integer>();

		for (int i = 0; i < messages.size(); i++) {
			// Wrapping in ChatMessage is required because setCustomName takes a component in this
			// API.
			ChatMessage chatMessage = new ChatMessage(messages.get(i));
			EntityArmorStand entityArmorStand = new EntityArmorStand(world, location.getX() + .5, location.getY() -.5 - (.25 * i), location.getZ() + .5);
			entityArmorStand.setNoGravity(true);
			entityArmorStand.setCustomName(chatMessage);
			entityArmorStand.setCustomNameVisible(true);
			entityArmorStand.setInvisible(true);

			armorStandsId.add(entityArmorStand.getId());

			PacketPlayOutSpawnEntityLiving spawn = new PacketPlayOutSpawnEntityLiving(entityArmorStand);
			// The metadata packet follows the spawn so that the client gets the name, its
			// visibility and the invisible flag held in the data watcher.
			PacketPlayOutEntityMetadata metadata = new PacketPlayOutEntityMetadata(entityArmorStand.getId(), entityArmorStand.getDataWatcher(), false);

			EntityPlayer playerNMS = ((CraftPlayer) player).getHandle();

			playerNMS.playerConnection.sendPacket(spawn);
			playerNMS.playerConnection.sendPacket(metadata);
		}

		// Appending means repeated creates for one flag without a delete pile up ids, all of which
		// the next delete will destroy.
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

		// Each stored id gets one destroy packet; with nothing stored, nothing is sent.
		for (int id : armorStandsId) {
			PacketPlayOutEntityDestroy entityDestroy = new PacketPlayOutEntityDestroy(new int[] { id });
			playerNMS.playerConnection.sendPacket(entityDestroy);
		}

		// Clearing after the loop leaves this flag's list empty for the next create.
		armorStandsId.clear();
	}
}
