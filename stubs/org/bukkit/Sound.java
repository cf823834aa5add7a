// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound {
    ENTITY_LIGHTNING_BOLT_THUNDER, ENTITY_PLAYER_LEVELUP, BLOCK_GLASS_BREAK
}
