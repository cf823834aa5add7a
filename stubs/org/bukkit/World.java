// Stand-in for Bukkit's World: writes what happens to the server's console.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {

    private final Server server;

    World(Server server) { this.server = server; }

    /**
     * Only logs the drop; no item entity is spawned as in Bukkit.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        server.log("Dropped " + item + " at " + location);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.log("Sound " + sound + " at " + location);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        server.log(count + " " + particle + " particles at " + location);
    }
}
