// Stand-in for Bukkit's org.bukkit.command.ConsoleCommandSender interface.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {}
