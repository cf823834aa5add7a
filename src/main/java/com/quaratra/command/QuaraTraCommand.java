/*
 * Handles the admin command that hands custom items to an online player. It checks permission,
 * validates arguments, resolves the target and amount, then builds the item through ItemManager
 * and adds it to the target's inventory. Every path returns true, so the server never prints its
 * own usage text, and errors reach the sender only as messages.
 */
package com.quaratra.command;

import com.quaratra.item.ItemManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class QuaraTraCommand implements CommandExecutor {

    private final ItemManager itemManager;

    public QuaraTraCommand(ItemManager itemManager) {
        this.itemManager = itemManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("quaratra.admin")) {
            sender.sendMessage("§cYou don't have permission to use this command.");
            return true;
        }

        // args[0] must be give, args[1] the item type and args[2] the player name; args[3] is
        // optional.
        if (args.length < 3 || !args[0].equalsIgnoreCase("give")) {
            sender.sendMessage("§cUsage: /quaratra give <shard/totem/core> <player> [amount]");
            return true;
        }

        Player target = Bukkit.getPlayer(args[2]);
        if (target == null) {
            sender.sendMessage("§cPlayer not found.");
            return true;
        }

        int amount = 1;
        if (args.length >= 4) {
            try {
                // A parse failure keeps amount at 1, and zero or negative values are raised to 1,
                // so "/quaratra give shard <player> -5" gives one shard.
                amount = Integer.parseInt(args[3]);
                if (amount < 1) amount = 1;
            } catch (NumberFormatException e) {
                sender.sendMessage("§cInvalid amount. Defaulting to 1.");
            }
        }

        ItemStack itemToGive;
        String itemName;

        // The type match ignores case, and an unknown type returns before anything is given.
        switch (args[1].toLowerCase()) {
            case "shard":
                itemToGive = itemManager.createSoulShard(amount);
                itemName = "Soul Shard";
                break;
            case "totem":
                itemToGive = itemManager.createSoulTotem(amount);
                itemName = "Soul Totem";
                break;
            case "core":
                itemToGive = itemManager.createRevivalCore(amount);
                itemName = "Revival Core";
                break;
            default:
                sender.sendMessage("§cInvalid item type. Use: shard, totem, or core.");
                return true;
        }

        target.getInventory().addItem(itemToGive);
        sender.sendMessage("§aGave " + amount + "x " + itemName + " to " + target.getName() + ".");

        return true;
    }
}
