package manager;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    private File file = new File("plugins/GlobalMute/config.yml");
    private YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    public String getPath(String path){
        // A missing key yields null here. Every "&" becomes "§", e.g. "&7Du" gives "§7Du".
        return cfg.getString(path).replace("&", "§");
    }

    public String getPerms(String path){
        return cfg.getString(path);
    }

    public boolean getStatus(String path){
        return cfg.getBoolean(path);
    }

    /**
     * This always writes the GlobalMute key and saves the whole cached config.
     */
    public void setStatus(boolean status){
        cfg.set("GlobalMute", status);
        try {
            cfg.save(file);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void reloadConfig(){
        cfg = YamlConfiguration.loadConfiguration(file);
    }
}
