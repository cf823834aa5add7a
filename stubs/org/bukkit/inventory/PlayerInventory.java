// Stand-in for Bukkit's PlayerInventory: 36 slots, slot 0 in the main hand, slot 40 the off hand.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {

    private final ItemStack[] items = new ItemStack[41];

    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    public ItemStack getItemInMainHand() { return items[0]; }
    public void setItemInMainHand(ItemStack item) { items[0] = item; }
    public ItemStack getItemInOffHand() { return items[40]; }

    public void addItem(ItemStack... added) {
        for (ItemStack item : added) {
            // Takes the first empty slot without stacking; Bukkit merges and returns leftovers.
            int free = Arrays.asList(items).subList(0, 36).indexOf(null);
            if (free >= 0) items[free] = item;
        }
    }
}
