/*
 * Reacts to player deaths caused by another player. A Soul Shard drops at the victim's location
 * with thunder and particles, then the death drops are searched for a Soul Totem. If one is found,
 * a single totem is removed from the drops. Otherwise the victim is recorded as shattered, shown a
 * title, announced to everyone and kicked.
 */
package com.quaratra.listener;

import com.quaratra.config.ConfigManager;
import com.quaratra.item.ItemManager;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class DeathListener implements Listener {

    private final ItemManager itemManager;
    private final ConfigManager configManager;

    public DeathListener(ItemManager itemManager, ConfigManager configManager) {
        this.itemManager = itemManager;
        this.configManager = configManager;
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player victim = event.getEntity();
        Player killer = victim.getKiller();

        // Deaths with no player killer produce no shard and leave the victim untouched.
        if (killer == null) return;

        ItemStack shard = itemManager.createSoulShard(1);
        victim.getWorld().dropItemNaturally(victim.getLocation(), shard);

        victim.getWorld().playSound(victim.getLocation(), Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 1.0f, 1.0f);
        victim.getWorld().spawnParticle(Particle.DRAGON_BREATH, victim.getLocation(), 50, 0.5, 0.5, 0.5, 0.1);

        // Consume one Soul Totem from the drops, if the victim carries any
        boolean hasTotem = false;
        for (int i = 0; i < event.getDrops().size(); i++) {
            ItemStack item = event.getDrops().get(i);
            if (item != null && itemManager.isSoulTotem(item)) {
                // Only one totem is consumed even when the stack holds several, so a stack of 3
                // drops as 2.
                if (item.getAmount() > 1) {
                    item.setAmount(item.getAmount() - 1);
                } else {
                    // Removing by index does not disturb the loop because it breaks right after.
                    event.getDrops().remove(i);
                }
                hasTotem = true;
                break;
            }
        }

        // A totem anywhere in the drops counts, not only one held in hand.
        if (!hasTotem) {
            configManager.saveShattered(victim.getUniqueId(), victim.getName());
            victim.sendTitle("§c§lSOUL SHATTERED", "", 10, 60, 10);
            Bukkit.broadcastMessage("§c[QuaraTra] §f" + victim.getName() + "'s soul was shattered into shards by §c" + killer.getName() + "!");
            victim.kickPlayer("§cYour soul has been shattered! Get a teammate to craft a Revival Core to unban you.");
        }
    }
}
