/*
 * Allows only Soul Totems to save a player from death. When a player is about to be resurrected,
 * the item in the hand the event reports is checked, and the resurrection is cancelled unless that
 * item carries the Soul Totem tag. A rejected item also triggers a glass-break sound and smoke,
 * while events for non-player entities are left alone.
 */
package com.quaratra.listener;

import com.quaratra.item.ItemManager;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityResurrectEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class TotemListener implements Listener {

    private final ItemManager itemManager;

    public TotemListener(ItemManager itemManager) {
        this.itemManager = itemManager;
    }

    @EventHandler
    public void onEntityResurrect(EntityResurrectEvent event) {
        if (!(event.getEntity() instanceof Player)) return;

        Player player = (Player) event.getEntity();
        ItemStack itemUsed = event.getHand() == EquipmentSlot.HAND ?
                player.getInventory().getItemInMainHand() :
                player.getInventory().getItemInOffHand();

        // Items with no meta, such as a plain vanilla totem, are rejected silently, without the
        // effects below.
        if (itemUsed == null || !itemUsed.hasItemMeta()) {
            event.setCancelled(true);
            return;
        }

        // Only Soul Totems may resurrect a player
        if (!itemManager.isSoulTotem(itemUsed)) {
            event.setCancelled(true);
            player.getWorld().playSound(player.getLocation(), Sound.BLOCK_GLASS_BREAK, 1.0f, 1.0f);
            player.getWorld().spawnParticle(Particle.SMOKE, player.getLocation(), 20, 0.5, 0.5, 0.5, 0.05);
        }
    }
}
