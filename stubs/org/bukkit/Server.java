// Stand-in for the Paper server: loads the plug-in from plugin.yml and plays the game from console lines.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityResurrectEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final World world = new World(this);
    final CommandSender console = new CommandSender() {
        public boolean hasPermission(String permission) { return true; }
        public void sendMessage(String message) { log(message); }
    };
    private final JavaPlugin plugin;

    public Server(File folder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        ((Map<?, ?>) description.getOrDefault("commands", Map.of())).keySet()
                .forEach(name -> commands.put((String) name, new PluginCommand()));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init((String) description.get("name"), new File(folder, "plugins"), this);
        plugin.onEnable();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"); ) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                server.log("Error: " + e);
            }
        }
        server.plugin.onDisable();
    }

    public void run(String line) {
        String[] words = line.split(" ");
        Player player = words.length > 1 ? getPlayer(words[1]) : null;
        switch (words[0]) {
            case "join":
                join(new Player(this, words[1], words.length > 2 && words[2].equals("op")));
                break;
            case "kill":
                kill(player, words.length > 2 ? getPlayer(words[2]) : null);
                break;
            case "click":
                Action action = words.length > 2 ? Action.valueOf(words[2].toUpperCase()) : Action.RIGHT_CLICK_AIR;
                pluginManager.callEvent(new PlayerInteractEvent(player, action));
                break;
            case "inv":
                for (int slot = 0; slot < 41; slot++) {
                    ItemStack item = player.getInventory().getItem(slot);
                    if (item != null) log(player.getName() + " slot " + slot + ": " + item);
                }
                break;
            case "as":
                dispatchCommand(player, line.split(" ", 3)[2]);
                break;
            default:
                if (!line.isEmpty()) dispatchCommand(console, line);
        }
    }

    private void join(Player player) {
        PlayerLoginEvent event = pluginManager.callEvent(new PlayerLoginEvent(player));
        if (event.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            log(player.getName() + " was refused: " + event.getKickMessage());
            return;
        }
        players.put(player.getName().toLowerCase(), player);
        log(player.getName() + " joined the game");
    }

    private void kill(Player victim, Player killer) {
        PlayerInventory inventory = victim.getInventory();
        EquipmentSlot hand = isTotem(inventory.getItemInMainHand()) ? EquipmentSlot.HAND
                : isTotem(inventory.getItemInOffHand()) ? EquipmentSlot.OFF_HAND : null;
        // Fires the resurrect event only when a hand holds a totem; Bukkit also fires it, already
        // cancelled, when neither hand does.
        if (hand != null && !pluginManager.callEvent(new EntityResurrectEvent(victim, hand)).isCancelled()) {
            int slot = hand == EquipmentSlot.HAND ? 0 : 40;
            ItemStack totem = inventory.getItem(slot);
            totem.setAmount(totem.getAmount() - 1);
            if (totem.getAmount() == 0) inventory.setItem(slot, null);
            log(victim.getName() + " was saved by a totem of undying");
            return;
        }
        victim.setKiller(killer);
        log(victim.getName() + (killer == null ? " died" : " was slain by " + killer.getName()));
        List<ItemStack> drops = new ArrayList<>();
        for (int slot = 0; slot < 41; slot++) {
            if (inventory.getItem(slot) != null) drops.add(inventory.getItem(slot));
        }
        pluginManager.callEvent(new PlayerDeathEvent(victim, drops));
        for (int slot = 0; slot < 41; slot++) inventory.setItem(slot, null);
        drops.forEach(drop -> world.dropItemNaturally(victim.getLocation(), drop));
    }

    private static boolean isTotem(ItemStack item) {
        return item != null && item.getType() == Material.TOTEM_OF_UNDYING;
    }

    void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command != null) {
            command.execute(sender, words[0], args);
        } else if (words[0].equals("give")) {
            ItemStack item = new ItemStack(Material.valueOf(args[1].toUpperCase()), args.length > 2 ? Integer.parseInt(args[2]) : 1);
            getPlayer(args[0]).getInventory().addItem(item);
            sender.sendMessage("Gave " + item + " to " + args[0]);
        } else {
            // Any other command is only logged, not run as on Bukkit.
            log("Ran command: " + commandLine);
        }
    }

    /**
     * Exact name ignoring case; Bukkit's getPlayer also matches by name prefix.
     */
    Player getPlayer(String name) { return players.get(name.toLowerCase()); }
    public PluginManager getPluginManager() { return pluginManager; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }
    public World getWorld() { return world; }

    /**
     * Only logs the recipe; Bukkit's addRecipe registers it and returns whether it was added.
     */
    public void addRecipe(Recipe recipe) { log("Recipe added: " + recipe); }

    public void kick(Player player, String message) {
        players.remove(player.getName().toLowerCase());
        log(player.getName() + " was kicked: " + message);
    }

    public void log(String line) {
        out.println(line);
    }
}
