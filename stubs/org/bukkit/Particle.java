// Stand-in for Bukkit's Particle.
package org.bukkit;

public enum Particle {
    DRAGON_BREATH, HAPPY_VILLAGER, SMOKE
}
