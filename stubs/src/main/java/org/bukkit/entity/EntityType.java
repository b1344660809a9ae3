// Stand-in for Bukkit's org.bukkit.entity.EntityType: the entity kinds the stand-in has.
package org.bukkit.entity;

public enum EntityType { ITEM_FRAME, PLAYER, ARMOR_STAND }
