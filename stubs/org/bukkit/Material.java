// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    GHAST_TEAR, TOTEM_OF_UNDYING, NETHER_STAR, GOLD_BLOCK, DIAMOND_BLOCK
}
