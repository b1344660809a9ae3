/*
 * Presents lines of text to one player as invisible, gravity-free armor stands that exist only in
 * packets sent to that player's client. createHologram builds a named stand per message, sends its
 * spawn packet and then its metadata packet, and once all are sent appends their ids to the first
 * or second selection list on PlayerData according to isSecond. deleteHologram fetches the list
 * for the same flag, sends a destroy packet holding each id in a one-element array, and clears the
 * list. Because create appends, several creates before one delete are all removed together.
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

public class HoloPacket_1_17_R1_1 implements HoloPacket {

    @Override
    public void createHologram(PlayerData playerData, List<String> messages, Location location, boolean isSecond) {
        Player player = playerData.getPlayer();
        // Stands are constructed with this handle but are not spawned into the world.
        WorldServer world = ((CraftWorld) location.getWorld()).getHandle();

        List<Integer> armorStandsId = new ArrayList<>();

        for (int i = 0; i < messages.size(); i++) {
            // ChatMessage wraps the raw string since setCustomName accepts a component in this
            // API.
            ChatMessage chatMessage = new ChatMessage(messages.get(i));
            // X and z are shifted by 0.5, and lines go down 0.25 each from 0.5 under the location;
            // at y 50, four lines sit at 49.5, 49.25, 49.0 and 48.75.
            EntityArmorStand entityArmorStand = new EntityArmorStand(world, location.getX() + .5, location.getY() -.5 - (.25 * i), location.getZ() + .5);

            entityArmorStand.setNoGravity(true);
            entityArmorStand.setCustomName(chatMessage);
            entityArmorStand.setCustomNameVisible(true);
            entityArmorStand.setInvisible(true);

            armorStandsId.add(entityArmorStand.getId());

            PacketPlayOutSpawnEntityLiving spawn = new PacketPlayOutSpawnEntityLiving(entityArmorStand);
            // Following the spawn, this packet sends the stand's data watcher values, which
            // include the name, its visibility and the invisible flag, for the same id.
            PacketPlayOutEntityMetadata metadata = new PacketPlayOutEntityMetadata(entityArmorStand.getId(), entityArmorStand.getDataWatcher(), false);

            EntityPlayer playerNMS = ((CraftPlayer) player).getHandle();

            playerNMS.b.sendPacket(spawn);
            playerNMS.b.sendPacket(metadata);
        }

        // Recording happens only after every send, so ids are stored only for a loop that ran to
        // the end.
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

        // Each id is sent in its own destroy packet; an empty list sends none.
        for (int id : armorStandsId) {
            PacketPlayOutEntityDestroy entityDestroy = new PacketPlayOutEntityDestroy(new int[] { id });
            playerNMS.b.sendPacket(entityDestroy);
        }

        // The list is cleared after the loop so that this flag's next create starts from no
        // tracked stands.
        armorStandsId.clear();
    }

}
