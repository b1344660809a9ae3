// Stand-in for Bukkit's org.bukkit.event.HandlerList: each event class names one; the host's plugin manager keeps the handlers.
package org.bukkit.event;

public class HandlerList {}
