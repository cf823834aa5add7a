/*
 * Builds the plugin's three custom items and recognizes them again later. Each item is a vanilla
 * material with a colored name and lore, tagged in its persistent data container under a key
 * unique to its kind. The is* checks test only for that tag, so renaming an item or changing its
 * lore does not affect recognition. The constructor also registers two shaped recipes whose shard
 * slots demand an exact Soul Shard.
 */
package com.quaratra.item;

import com.quaratra.QuaraTraPlugin;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class ItemManager {

    /**
     * Keys are namespaced to the plugin, so these tags do not clash with other plugins' data.
     */
    private final NamespacedKey shardKey;
    private final NamespacedKey totemKey;
    private final NamespacedKey coreKey;
    private final QuaraTraPlugin plugin;

    public ItemManager(QuaraTraPlugin plugin) {
        this.plugin = plugin;
        this.shardKey = new NamespacedKey(plugin, "quaratra_shard");
        this.totemKey = new NamespacedKey(plugin, "quaratra_totem");
        this.coreKey = new NamespacedKey(plugin, "quaratra_core");

        // Recipe registration uses the keys through the create methods, so it must stay after the
        // three assignments above.
        registerRecipes();
    }

    public ItemStack createSoulShard(int amount) {
        // amount becomes the stack size; callers pass 1 for recipes and death drops, and a value
        // of at least 1 from the give command.
        ItemStack item = new ItemStack(Material.GHAST_TEAR, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§b§lSoul Shard");
        meta.setLore(Arrays.asList(
                "§7A physical fragment of a fallen player's lifeforce.",
                "§7Used to forge custom protective totems."
        ));
        // The stored value is never read; only the key's presence marks the item.
        meta.getPersistentDataContainer().set(shardKey, PersistentDataType.STRING, "true");
        item.setItemMeta(meta);
        return item;
    }

    public ItemStack createSoulTotem(int amount) {
        ItemStack item = new ItemStack(Material.TOTEM_OF_UNDYING, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§e§lSoul Totem");
        meta.setLore(Arrays.asList(
                "§6The only item capable of protecting your soul.",
                "§7Keeps you tethered to the living world."
        ));
        meta.getPersistentDataContainer().set(totemKey, PersistentDataType.STRING, "true");
        item.setItemMeta(meta);
        return item;
    }

    public ItemStack createRevivalCore(int amount) {
        ItemStack item = new ItemStack(Material.NETHER_STAR, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§d§lRevival Core");
        meta.setLore(Arrays.asList(
                "§5Infused with intense power.",
                "§7Right-click this item to bring a shattered teammate back."
        ));
        meta.getPersistentDataContainer().set(coreKey, PersistentDataType.STRING, "true");
        item.setItemMeta(meta);
        return item;
    }

    public boolean isSoulShard(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return false;
        // A plain ghast tear renamed to match still fails, because it carries no tag.
        return item.getItemMeta().getPersistentDataContainer().has(shardKey, PersistentDataType.STRING);
    }

    public boolean isSoulTotem(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return false;
        return item.getItemMeta().getPersistentDataContainer().has(totemKey, PersistentDataType.STRING);
    }

    public boolean isRevivalCore(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return false;
        return item.getItemMeta().getPersistentDataContainer().has(coreKey, PersistentDataType.STRING);
    }

    private void registerRecipes() {
        // One shard instance serves as the exact-match template for both recipes.
        ItemStack soulShard = createSoulShard(1);

        NamespacedKey totemRecipeKey = new NamespacedKey(plugin, "soul_totem_recipe");
        ShapedRecipe totemRecipe = new ShapedRecipe(totemRecipeKey, createSoulTotem(1));
        // Gold blocks sit in the corners, shards top and bottom middle, and diamond blocks left
        // and right of a vanilla totem in the centre.
        totemRecipe.shape("GSG", "DUD", "GSG");
        totemRecipe.setIngredient('G', Material.GOLD_BLOCK);
        // ExactChoice requires a matching item, meta included, so a ghast tear without the shard
        // name, lore and tag will not fit this slot.
        totemRecipe.setIngredient('S', new RecipeChoice.ExactChoice(soulShard));
        totemRecipe.setIngredient('D', Material.DIAMOND_BLOCK);
        totemRecipe.setIngredient('U', Material.TOTEM_OF_UNDYING);
        plugin.getServer().addRecipe(totemRecipe);

        NamespacedKey coreRecipeKey = new NamespacedKey(plugin, "revival_core_recipe");
        ShapedRecipe coreRecipe = new ShapedRecipe(coreRecipeKey, createRevivalCore(1));
        // Diamond blocks sit in the corners, shards on the four edges and a nether star in the
        // centre, yielding one core.
        coreRecipe.shape("DSD", "SNS", "DSD");
        coreRecipe.setIngredient('D', Material.DIAMOND_BLOCK);
        coreRecipe.setIngredient('S', new RecipeChoice.ExactChoice(soulShard));
        coreRecipe.setIngredient('N', Material.NETHER_STAR);
        plugin.getServer().addRecipe(coreRecipe);
    }

    public NamespacedKey getShardKey() { return shardKey; }
    public NamespacedKey getTotemKey() { return totemKey; }
    public NamespacedKey getCoreKey() { return coreKey; }
}
