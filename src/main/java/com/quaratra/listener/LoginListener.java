/*
 * Refuses logins from players whose UUID ConfigManager reports as shattered, disallowing them with
 * the banned result and a message pointing to a teammate's Revival Core; other logins pass
 * untouched.
 */
package com.quaratra.listener;

import com.quaratra.config.ConfigManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginListener implements Listener {

    private final ConfigManager configManager;

    public LoginListener(ConfigManager configManager) {
        this.configManager = configManager;
    }

    @EventHandler
    public void onPlayerLogin(PlayerLoginEvent event) {
        if (configManager.isShattered(event.getPlayer().getUniqueId())) {
            event.disallow(PlayerLoginEvent.Result.KICK_BANNED, "§cYour soul is shattered! A teammate's Revival Core can bring you back.");
        }
    }
}
