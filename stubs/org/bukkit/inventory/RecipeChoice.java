// Stand-in for Bukkit's RecipeChoice.
package org.bukkit.inventory;

public interface RecipeChoice {

    /**
     * Single item only, unlike Bukkit.
     */
    class ExactChoice implements RecipeChoice {

        private final ItemStack item;

        public ExactChoice(ItemStack item) { this.item = item; }

        @Override
        public String toString() { return "exactly " + item; }
    }
}
