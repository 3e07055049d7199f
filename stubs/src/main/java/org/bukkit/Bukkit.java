// Stand-in for the Bukkit API and server.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

    private static final CommandSender console = message -> System.out.println("[console] " + message);
    private static final PluginManager pluginManager = new PluginManager();
    private static final Map<String, Player> players = new LinkedHashMap<>();

    public static CommandSender getConsoleSender() { return console; }

    public static PluginManager getPluginManager() { return pluginManager; }

    public static Collection<Player> getOnlinePlayers() { return players.values(); }

    public static void broadcastMessage(String message) {
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
    }

    /**
     * Bukkit has no such method; in "name:a:b" the parts after the first colon become permissions,
     * and "op" makes the player an operator.
     */
    public static Player join(String spec) {
        String[] parts = spec.split(":");
        Player player = new Player(parts[0], Arrays.asList(parts).subList(1, parts.length));
        players.put(parts[0], player);
        return player;
    }

    /**
     * Bukkit has no main; this reads NAME TEXT lines from standard input as commands or chat until
     * input ends.
     */
    public static void main(String[] args) throws Exception {
        for (String spec : args) join(spec);
        JavaPlugin plugin = JavaPlugin.enable();
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            String[] words = (in.nextLine().trim() + " ").split(" ", 2);
            String name = words[0], text = words[1].trim();
            CommandSender sender = name.equals("console") ? console : players.get(name);
            String[] parts = text.split(" +");
            Command command = text.startsWith("/") ? plugin.getCommand(parts[0].substring(1)) : null;
            if (sender != null && command != null) {
                command.execute(sender, Arrays.copyOfRange(parts, 1, parts.length));
            } else if (sender instanceof Player && !text.startsWith("/")) {
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, text);
                pluginManager.callEvent(event);
                if (!event.isCancelled()) broadcastMessage("<" + name + "> " + text);
            } else {
                System.out.println("Type NAME TEXT, NAME one of console " + players.keySet());
            }
        }
        pluginManager.disablePlugin(plugin);
    }
}
