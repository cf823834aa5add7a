/*
 * Wires a Minecraft PvP loss-and-revival plugin together on enable: it builds the shared
 * ConfigManager and ItemManager, hands them to four event listeners and the admin command, and
 * exposes both through getters. Both managers are created before any listener or the command,
 * because each of those keeps the instance it is given.
 */
package com.quaratra;

import com.quaratra.command.QuaraTraCommand;
import com.quaratra.config.ConfigManager;
import com.quaratra.item.ItemManager;
import com.quaratra.listener.DeathListener;
import com.quaratra.listener.LoginListener;
import com.quaratra.listener.RevivalListener;
import com.quaratra.listener.TotemListener;

import org.bukkit.plugin.java.JavaPlugin;

public class QuaraTraPlugin extends JavaPlugin {

    private ConfigManager configManager;
    private ItemManager itemManager;

    @Override
    public void onEnable() {
        this.configManager = new ConfigManager(getDataFolder());
        // ItemManager registers its crafting recipes inside its constructor, so the recipes exist
        // from this point on.
        this.itemManager = new ItemManager(this);

        getServer().getPluginManager().registerEvents(new DeathListener(itemManager, configManager), this);
        getServer().getPluginManager().registerEvents(new TotemListener(itemManager), this);
        getServer().getPluginManager().registerEvents(new RevivalListener(itemManager, configManager), this);
        getServer().getPluginManager().registerEvents(new LoginListener(configManager), this);

        getCommand("quaratra").setExecutor(new QuaraTraCommand(itemManager));

        getLogger().info("QuaraTra enabled.");
    }

    @Override
    public void onDisable() {
        getLogger().info("QuaraTra disabled.");
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }
}
