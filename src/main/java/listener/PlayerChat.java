/*
 * Cancels normal chat messages while the stored GlobalMute flag is true, unless the sender holds
 * the bypass permission named in the config. The flag is read for each message, so a toggle by
 * command applies from the next message on. The chat event can run off the main thread, which is
 * why these reads go through ConfigManager's synchronized methods.
 */
package listener;

import main.GlobalMute;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener {

    private GlobalMute globalMute = GlobalMute.getInstance();

    @EventHandler(ignoreCancelled = true)
    public void onChat(AsyncPlayerChatEvent event){
        Player player = event.getPlayer();
        boolean status = globalMute.getConfigManager().getStatus("GlobalMute");
        if(!status) return;

        // Chat text starting with "/" is never blocked here.
        if(event.getMessage().startsWith("/")) return;

        // The permission node is itself a config value (default "globalmute.bypass") and is read
        // with getPerms, so no '&' conversion is applied.
        if(!player.hasPermission(globalMute.getConfigManager().getPerms("Messages.BypassMute"))){
            player.sendMessage(globalMute.getConfigManager().getPath("Messages.MutePlayers"));
            event.setCancelled(true);
        }else{
            // Events cancelled earlier never get here, so no other listener's cancel is undone.
            event.setCancelled(false);
        }
    }

}
