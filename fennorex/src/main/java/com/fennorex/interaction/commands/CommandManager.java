/*
 * Routes the plugin's main command and its tab completion. For players, no arguments or "help"
 * sends the help text, and any other first argument is matched case-insensitively to a subcommand
 * class whose constructor does all the work with the shared plugin, the player and the full
 * argument array. Console senders may only reload, which passes a null player. Tab completion
 * offers the subcommand names and, for teleport, the stored board names.
 */
package com.fennorex.interaction.commands;

import com.fennorex.FennoRex;
import com.fennorex.utility.text.messages.Message;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor, TabCompleter {

    /**
     * Plugin handle passed to every subcommand so it can reach the plugin's managers and
     * providers.
     */
    private final FennoRex plugin;

    public CommandManager(FennoRex plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Player
        if (sender instanceof Player) {

            Player player = (Player) sender;

            // Help (Empty Arguments)
            if (args.length == 0 || args[0].equalsIgnoreCase("help")) {
                plugin.getTextManager().sendNoPrefixMessage(player, Message.HELP);
                return true;
            }

            // Subcommands
            switch (args[0].toLowerCase()) {
                case "create":
                    new CreateCommand(plugin, player, args);
                    break;
                case "delete":
                    new DeleteCommand(plugin, player, args);
                    break;
                case "reload":
                    new ReloadCommand(plugin, player, args);
                    break;
                case "teleport":
                    new TeleportCommand(plugin, player, args);
                    break;
                case "fonts":
                    new FontsCommand(plugin, player, args);
                    break;
                case "name":
                    new NameCommand(plugin, player, args);
                    break;
                case "reset":
                    new ResetCommand(plugin, player, args);
                    break;
                case "coordinates":
                    new CoordinatesCommand(plugin, player, args);
                    break;
                default:
                    plugin.getTextManager().sendMessage(player, Message.INVALID_COMMAND);
                    break;
            }

        } else {

            // A console reload gives ReloadCommand a null player, so the result is reported to the
            // console instead of a player.
            if (args.length != 0 && args[0].equalsIgnoreCase("reload")) {
                new ReloadCommand(plugin, null, args);
            } else {
                sender.sendMessage("[FennoRex] This command is not supported from console.");
            }

        }

        // Returning true on every path stops Bukkit from echoing the command's usage text.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {

        // Main Command Arguments
        if (args.length == 1) {
            // The list is returned unfiltered and leaves out "help", though that word is accepted.
            return Arrays.asList("create", "delete", "reload", "teleport", "fonts", "name", "reset", "coordinates");
        }

        // Teleport Board Names
        if (args.length == 2 && args[0].equalsIgnoreCase("teleport")) {
            // Only teleport gets suggestions for its second argument; every other position returns
            // null, which Bukkit answers with its default suggestions.
            return plugin.getBoardDataProvider().getBoardNames();
        }

        // Other Cases
        return null;
    }
}
