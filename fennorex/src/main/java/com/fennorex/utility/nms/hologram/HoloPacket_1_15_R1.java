/*
 * Shows floating text to a single player through packets for invisible, gravity-free armor stands
 * whose visible custom names carry the lines, and removes it later. createHologram builds one
 * stand per message, sends a spawn packet and then a metadata packet for it, and after the loop
 * appends all new ids to the first or second selection list of the PlayerData, picked by isSecond.
 * deleteHologram takes the list for the same flag, sends a destroy packet per id and clears it, so
 * creates and deletes must be paired by flag.
 */
package com.fennorex.utility.nms.hologram;

import com.fennorex.data.player.PlayerData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_15_R1.ChatMessage;
import net.minecraft.server.v1_15_R1.EntityArmorStand;
import net.minecraft.server.v1_15_R1.EntityPlayer;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_15_R1.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_15_R1.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class HoloPacket_1_15_R1 implements HoloPacket {

	@Override
	public void createHologram(PlayerData playerData, List<String> messages, Location location, boolean isSecond) {
		Player player = playerData.getPlayer();
		WorldServer world = ((CraftWorld) location.getWorld()).getHandle();

		List<Integer> armorStandsId = new ArrayList<Integer>();

		for (int i = 0; i < messages.size(); i++) {
			// The string is wrapped in a ChatMessage component because setCustomName here takes a
			// component, not a String.
			ChatMessage chatMessage = new ChatMessage(messages.get(i));
			// The x and z offsets of 0.5 put the lines over a block's centre when the location
			// holds whole block coordinates, and each line drops 0.25; for y 64, lines sit at
			// 63.5, 63.25, 63.0.
			EntityArmorStand entityArmorStand = new EntityArmorStand(world, location.getX() + .5, location.getY() -.5 - (.25 * i), location.getZ() + .5);
			entityArmorStand.setNoGravity(true);
			entityArmorStand.setCustomName(chatMessage);
			entityArmorStand.setCustomNameVisible(true);
			entityArmorStand.setInvisible(true);

			armorStandsId.add(entityArmorStand.getId());

			PacketPlayOutSpawnEntityLiving spawn = new PacketPlayOutSpawnEntityLiving(entityArmorStand);
			// The metadata packet follows the spawn packet for the same id, so the client gets the
			// stand's data watcher values, such as the name and invisibility set above.
			PacketPlayOutEntityMetadata metadata = new PacketPlayOutEntityMetadata(entityArmorStand.getId(), entityArmorStand.getDataWatcher(), false);

			EntityPlayer playerNMS = ((CraftPlayer) player).getHandle();

			playerNMS.playerConnection.sendPacket(spawn);
			playerNMS.playerConnection.sendPacket(metadata);
		}

		// Ids are recorded only after the whole loop, so if a send throws partway, the stands
		// already sent are not in the list.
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

		// Emptying the list after the destroy packets means a later create starts from only its
		// own ids; with an empty list, no packets are sent.
		armorStandsId.clear();
	}
}
