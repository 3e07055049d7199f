/*
 * Holds an in-memory copy of config.yml from the same fixed path that GlobalMute writes. Every
 * method is synchronized because the chat listener may call in from another thread while commands
 * run on the main thread.
 */
package manager;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    private File file = new File("plugins/GlobalMute/config.yml");
    private YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    public synchronized String getPath(String path){
        String value = cfg.getString(path);
        // Converts colour codes, e.g. "&7Der" becomes "§7Der"; a missing key gives null.
        return value == null ? null : value.replace("&", "§");
    }

    public synchronized String getPerms(String path){
        return cfg.getString(path);
    }

    public synchronized boolean getStatus(String path){
        return cfg.getBoolean(path);
    }

    public synchronized void setStatus(boolean status){
        // Only this key is written, and then the whole file is saved at once.
        cfg.set("GlobalMute", status);
        try {
            cfg.save(file);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public synchronized void reloadConfig(){
        // This replaces the whole object, so edits made to the file by hand take effect.
        cfg = YamlConfiguration.loadConfiguration(file);
    }
}
