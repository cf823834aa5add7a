// Stand-in for Bukkit's Player: writes what happens to the server's console.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements LivingEntity, CommandSender {

    private final Server server;
    private final String name;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Location location = new Location(0, 64, 0);
    private Player killer;

    public Player(Server server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
    }

    public String getName() { return name; }
    /**
     * Always the offline-mode UUID of the name; online-mode Bukkit servers give the account's
     * UUID.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
    public PlayerInventory getInventory() { return inventory; }
    public Player getKiller() { return killer; }
    public void setKiller(Player killer) { this.killer = killer; }
    public World getWorld() { return server.getWorld(); }
    public Location getLocation() { return location; }
    /**
     * Only op status counts here; Bukkit also applies permission defaults and grants.
     */
    public boolean hasPermission(String permission) { return op; }

    public void sendMessage(String message) { server.log("[to " + name + "] " + message); }
    public void sendActionBar(String message) { server.log("[action bar of " + name + "] " + message); }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        server.log("[title of " + name + "] " + title + " " + subtitle);
    }

    public void kickPlayer(String message) { server.kick(this, message); }
}
