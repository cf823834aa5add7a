// Stand-in for Bukkit's static calls, made to the running server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    public static Player getPlayer(String name) { return server.getPlayer(name); }
    /**
     * Only logs here; Bukkit also sends it to players.
     */
    public static void broadcastMessage(String message) { server.log("[Broadcast] " + message); }
    public static void dispatchCommand(CommandSender sender, String commandLine) { server.dispatchCommand(sender, commandLine); }
    public static CommandSender getConsoleSender() { return server.console; }
}
