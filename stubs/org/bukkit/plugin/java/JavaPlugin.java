// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private String name;
    private File dataFolder;
    private Server server;

    public void init(String name, File pluginsFolder, Server server) {
        this.name = name;
        this.dataFolder = new File(pluginsFolder, name);
        this.server = server;
    }

    public void onEnable() {}
    public void onDisable() {}
    public String getName() { return name; }
    public File getDataFolder() { return dataFolder; }
    public Server getServer() { return server; }
    public PluginCommand getCommand(String command) { return server.getPluginCommand(command); }
    /**
     * Plain JDK logger, so output skips the server console; Bukkit uses a PluginLogger.
     */
    public Logger getLogger() { return Logger.getLogger(name); }
}
