/*
 * Lets a player right-click with a Revival Core in the main hand to restore the most recently
 * shattered player. It asks ConfigManager for the newest shattered UUID and that record's name.
 * Only once both exist does it spend one core, delete the record and run the console pardon
 * command with the stored name, followed by effects and a broadcast.
 */
package com.quaratra.listener;

import com.quaratra.config.ConfigManager;
import com.quaratra.item.ItemManager;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class RevivalListener implements Listener {

    private final ItemManager itemManager;
    private final ConfigManager configManager;

    public RevivalListener(ItemManager itemManager, ConfigManager configManager) {
        this.itemManager = itemManager;
        this.configManager = configManager;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        Player player = event.getPlayer();
        ItemStack itemInHand = player.getInventory().getItemInMainHand();

        if (!itemManager.isRevivalCore(itemInHand)) return;

        // Cancelling stops the click from also performing its normal block or item action.
        event.setCancelled(true);

        // The target is chosen globally by file time, not by who clicks, so any holder of a core
        // revives the newest shattered player.
        UUID mostRecentShattered = configManager.findMostRecentShattered();

        if (mostRecentShattered == null) {
            player.sendActionBar("§cThere are no shattered souls to rescue right now.");
            return;
        }

        String shatteredName = configManager.getShatteredPlayerName(mostRecentShattered);
        if (shatteredName == null) {
            player.sendActionBar("§cCould not locate shattered player data.");
            return;
        }

        // The core is spent only after both lookups succeed, so a failed attempt costs nothing.
        if (itemInHand.getAmount() > 1) {
            itemInHand.setAmount(itemInHand.getAmount() - 1);
        } else {
            player.getInventory().setItemInMainHand(null);
        }

        configManager.removeShattered(mostRecentShattered);
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pardon " + shatteredName);

        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0f, 1.0f);
        player.getWorld().spawnParticle(Particle.HAPPY_VILLAGER, player.getLocation(), 100, 1.0, 1.0, 1.0, 0.5);

        Bukkit.broadcastMessage("§a[QuaraTra] §f" + player.getName() + " has consumed a Revival Core and restored the soul of §e" + shatteredName + "!");
    }
}
