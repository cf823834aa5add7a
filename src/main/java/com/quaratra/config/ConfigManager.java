/*
 * Persists shattered-player records as one YAML file per player UUID inside a data subfolder of
 * the plugin folder. A record holds a shattered flag and the player's name. Saving overwrites the
 * file, removing deletes it, and lookups read it back. findMostRecentShattered scans every file
 * and picks the flagged one with the newest modification time.
 */
package com.quaratra.config;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    private final File dataFolder;

    public ConfigManager(File pluginFolder) {
        this.dataFolder = new File(pluginFolder, "data");
        if (!dataFolder.exists()) {
            dataFolder.mkdirs();
        }
    }

    public void saveShattered(UUID uuid, String name) {
        File file = getPlayerFile(uuid);
        YamlConfiguration config = new YamlConfiguration();
        // A fresh configuration is saved each time, so any earlier contents of the player's file
        // are replaced.
        config.set("shattered", true);
        config.set("name", name);
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isShattered(UUID uuid) {
        File file = getPlayerFile(uuid);
        if (!file.exists()) return false;
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        return config.getBoolean("shattered", false);
    }

    public void removeShattered(UUID uuid) {
        File file = getPlayerFile(uuid);
        if (file.exists()) {
            file.delete();
        }
    }

    public UUID findMostRecentShattered() {
        File[] files = dataFolder.listFiles((dir, name) -> name.endsWith(".yml"));
        if (files == null || files.length == 0) return null;

        File mostRecent = null;
        long latestModified = 0;

        for (File file : files) {
            YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
            if (config.getBoolean("shattered", false)) {
                // Strict greater-than keeps the first file seen when two have the same
                // modification time; files whose flag is false or missing are skipped.
                if (file.lastModified() > latestModified) {
                    latestModified = file.lastModified();
                    mostRecent = file;
                }
            }
        }

        if (mostRecent == null) return null;

        // File names are "<uuid>.yml"; strip the extension
        String fileName = mostRecent.getName();
        // Cutting four characters removes ".yml"; UUID.fromString throws if the remainder is not a
        // valid UUID.
        String uuidString = fileName.substring(0, fileName.length() - 4);
        return UUID.fromString(uuidString);
    }

    public String getShatteredPlayerName(UUID uuid) {
        File file = getPlayerFile(uuid);
        if (!file.exists()) return null;
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        return config.getString("name");
    }

    private File getPlayerFile(UUID uuid) {
        return new File(dataFolder, uuid.toString() + ".yml");
    }
}
