// Stand-in for Bukkit's org.bukkit.command.CommandSender interface (with Permissible's members).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
    String getName();
    boolean hasPermission(String name);
}
