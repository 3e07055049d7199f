// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final List<String> permissions;
    public final List<String> received = new ArrayList<>();

    public Player(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public boolean isOp() { return permissions.contains("op"); }

    public boolean hasPermission(String permission) { return isOp() || permissions.contains(permission); }

    public Location getLocation() { return new Location(); }

    /**
     * Records the sound as a text line in received, where Bukkit plays it to the client.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("sound " + sound + " " + volume + " " + pitch);
    }

    @Override public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
        received.add(message);
    }
}
