// Stand-in for Bukkit's org.bukkit.Rotation: an item's turn in an item frame.
package org.bukkit;

public enum Rotation {
    NONE, CLOCKWISE_45, CLOCKWISE, CLOCKWISE_135, FLIPPED, FLIPPED_45, COUNTER_CLOCKWISE, COUNTER_CLOCKWISE_45;

    public Rotation rotateClockwise() { return values()[(ordinal() + 1) % 8]; }
    public Rotation rotateCounterClockwise() { return values()[(ordinal() + 7) % 8]; }
}
