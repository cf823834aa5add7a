// Stand-in for Bukkit's ShapedRecipe.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe {

    private final NamespacedKey key;
    private final ItemStack result;
    private final Map<Character, Object> ingredients = new LinkedHashMap<>();
    private String[] shape;

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    /**
     * Rows and ingredient letters go unchecked; Bukkit validates both.
     */
    public void shape(String... shape) { this.shape = shape; }
    public void setIngredient(char letter, Material ingredient) { ingredients.put(letter, ingredient); }
    public void setIngredient(char letter, RecipeChoice ingredient) { ingredients.put(letter, ingredient); }

    @Override
    public String toString() { return key + " " + String.join("/", shape) + " " + ingredients + " -> " + result; }
}
