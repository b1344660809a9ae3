// Stand-in for Bukkit's org.bukkit.command.Command.
package org.bukkit.command;

import java.util.List;

public abstract class Command {
    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    /**
     * Abstract here, while Bukkit's tabComplete has a body that offers matching online player
     * names.
     */
    public abstract List<String> tabComplete(CommandSender sender, String alias, String[] args);
}
