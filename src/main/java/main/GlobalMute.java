/*
 * Acts as the plugin entry point and shared access point. On enable it stores itself in a static
 * field, writes default settings to config.yml, logs a banner, creates the ConfigManager and
 * registers the command executor and chat listener. Mute and PlayerChat fetch the instance in
 * their field initializers, so the assignment to instance must come before they are constructed.
 * They reach settings only through getConfigManager, which returns null until onEnable has created
 * it.
 */
package main;

import commands.Mute;

import java.io.File;

import listener.PlayerChat;

import manager.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class GlobalMute extends JavaPlugin {

    /**
     * This stays null until onEnable runs.
     */
    private static GlobalMute instance;
    private ConfigManager configManager;

    @Override public void onEnable() {
        instance = this;
        // Defaults must be written to disk before ConfigManager loads the same file. Otherwise
        // missing keys read as null.
        loadConfig();
        Bukkit.getConsoleSender().sendMessage("§f§m------------------");
        Bukkit.getConsoleSender().sendMessage("§6"+getDescription().getName()+" wurde §aaktiviert");
        Bukkit.getConsoleSender().sendMessage("§6Author: §a"+getDescription().getAuthors());
        Bukkit.getConsoleSender().sendMessage("§f§m------------------");

        // ConfigManager reads the file in its field initializers, so creating it after loadConfig
        // lets it see the saved defaults.
        configManager = new ConfigManager();
        registerCommands();
        registerListener();
    }

    @Override public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("§f§m------------------");
        Bukkit.getConsoleSender().sendMessage("§6"+getDescription().getName()+" wurde §cdeaktiviert");
        Bukkit.getConsoleSender().sendMessage("§6Author: §a"+getDescription().getAuthors());
        Bukkit.getConsoleSender().sendMessage("§f§m------------------");
    }

    private void registerCommands(){
        getCommand("globalmute").setExecutor(new Mute());
    }

    private void registerListener(){
        Bukkit.getPluginManager().registerEvents(new PlayerChat(), this);
    }

    /**
     * Loads the file, or an empty configuration if it does not exist, and registers the defaults.
     * copyDefaults(true) turns them into real values, so save writes every missing key while
     * keeping values already present. A failed save is only printed, and enabling goes on.
     */
    private void loadConfig(){
        final File file = new File("plugins/GlobalMute/config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        cfg.addDefault("GlobalMute", false);
        cfg.addDefault("MuteSound", true);
        cfg.addDefault("Messages.MuteAn", "&7Der &6GlobalMute &7ist nun &aan!");
        cfg.addDefault("Messages.MuteAus", "&7Der &6GlobalMute &7ist nun &caus!");
        cfg.addDefault("Messages.MutePlayers", "&7Der &6GlobalMute &7ist &cmomentan an!");
        cfg.addDefault("Messages.NoPerms", "&cDafür hast du keine Rechte!");
        cfg.addDefault("Messages.FalseArgs", "&7Benutze &6/globalmute | /globalmute reload");
        cfg.addDefault("Messages.Reload", "&7Du hast die &6Config &aneu geladen!");
        cfg.addDefault("Messages.BypassMute", "globalmute.bypass");
        cfg.options().copyDefaults(true);
        try {
            cfg.save(file);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public static GlobalMute getInstance() {
        return instance;
    }
}
