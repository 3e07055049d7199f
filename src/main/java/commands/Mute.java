/*
 * Handles the globalmute command for server operators. With no arguments it flips the stored mute
 * flag, announces the new state to everyone and may play a sound. With the single argument
 * "reload" it re-reads the config file. Every reply text comes from ConfigManager through the
 * plugin singleton, so the flag written here is the same one the chat listener reads.
 */
package commands;

import main.GlobalMute;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Mute implements CommandExecutor {

    /**
     * This is set when the executor is built, so GlobalMute.onEnable must assign the static
     * instance before constructing Mute.
     */
    private GlobalMute globalMute = GlobalMute.getInstance();

    /**
     * Every path returns true, so Bukkit never prints a usage line; wrong input is answered with
     * the configured FalseArgs text instead.
     */
    @Override public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Du bist kein Player!");
            return true;
        }
        final Player player = (Player) sender;
        if (cmd.getName().equalsIgnoreCase("globalmute")) {
            if (!player.isOp()) {
                player.sendMessage(globalMute.getConfigManager().getPath("Messages.NoPerms"));
                return true;
            }
            // For example, "/globalmute" toggles, "/globalmute reload" reloads, and "/globalmute a
            // b" or "/globalmute foo" gets FalseArgs.
            if (args.length == 0) {
                // A missing GlobalMute key reads as false, so the first call then turns the mute
                // on.
                boolean status = globalMute.getConfigManager().getStatus("GlobalMute");
                if (!status) {
                    Bukkit.broadcastMessage(globalMute.getConfigManager().getPath("Messages.MuteAn"));
                    globalMute.getConfigManager().setStatus(true);
                    checkSound();
                    return true;
                } else {
                    Bukkit.broadcastMessage(globalMute.getConfigManager().getPath("Messages.MuteAus"));
                    checkSound();
                    globalMute.getConfigManager().setStatus(false);
                }
            }else if(args.length != 1){
                player.sendMessage(globalMute.getConfigManager().getPath("Messages.FalseArgs"));
                return true;
            }else if (args[0].equalsIgnoreCase("reload")){
                    globalMute.getConfigManager().reloadConfig();
                    player.sendMessage(globalMute.getConfigManager().getPath("Messages.Reload"));
            }else{
                player.sendMessage(globalMute.getConfigManager().getPath("Messages.FalseArgs"));
                return true;
            }
        }
        return true;
    }

    /**
     * Plays the note at each online player's own location, so everyone hears it wherever they
     * stand. Nothing plays when MuteSound is false or absent.
     */
    private void checkSound() {
        boolean sound = globalMute.getConfigManager().getStatus("MuteSound");
        if(sound){
            for(Player online : Bukkit.getOnlinePlayers()){
                online.playSound(online.getLocation(), Sound.NOTE_BASS, 1, 1);
            }
        }
    }
}
