package me.selnodex.plugin;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It owns the YAML config and the in-memory player colour map shared with the
 * listeners.
 * Keeps its own config loaded from config.yml in the data folder; saveConfig writes this field,
 * not the one returned by getConfig.
 */
public class Main extends JavaPlugin {

   public File file;
   public FileConfiguration config;
   private ChatUtil cu;
   /**
    * Maps a player name to the code chosen in the menu. Entries are written and removed by
    * InventoryClick.
    */
   public Map<String, String> colors = new HashMap<>();

    @Override
    public void onEnable() {
        // This writes the bundled config.yml only if none exists yet, so that loadConfig below
        // reads an existing file.
        saveDefaultConfig();
        Bukkit.getServer().getPluginManager().registerEvents(new InventoryClick(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ColorListener(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ChatListener(this), this);

        cu = new ChatUtil(this);
        // "cc" must be declared in plugin.yml, otherwise getCommand returns null and enabling
        // fails here.
        getCommand("cc").setExecutor(new Commands(this));
        // The config field stays null until this runs.
        loadConfig();
        getServer().getConsoleSender().sendMessage(ChatColor.RED + "[" + this.getDescription().getName() + "] - " + ChatColor.GOLD + "ChatColor version" + this.getDescription().getVersion() + " has been enabled!");
    }

    @Override
    public void onDisable() {
        saveConfig();
        getServer().getConsoleSender().sendMessage(ChatColor.RED + "[" + this.getDescription().getName() + "] - " + ChatColor.GOLD + "ChatColor version" + this.getDescription().getVersion() + " has been disabled!");
    }

    private void loadConfig() {
        file = new File(getDataFolder(), "config.yml");
        // A file that can't be read or parsed stops here, before the saves below could write an
        // empty configuration over it; the config field keeps what it held.
        YamlConfiguration loaded = new YamlConfiguration();
        try {
            loaded.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            throw new IllegalStateException("Cannot load " + file, e);
        }
        config = loaded;
        saveConfig();
        // Seed an example entry when no colours section exists yet
        if (!config.isConfigurationSection("Colors.")) {
            config.set("Colors.EXAMPLE.color", "&4");
            saveConfig();
            return;
        }
    }

    /**
     * This overrides JavaPlugin.saveConfig, so every call in this plugin writes the config field
     * to file. Write errors are only printed and never reach the caller.
     */
    @Override
    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args) {
        if (cmd.getName().equalsIgnoreCase("ccreload")) {
            if (sender.hasPermission("chatcolor.admin")) {
                // The config field and ChatUtil's messages are read again from the file, so
                // edits made on disk take effect.
                loadConfig();
                reloadConfig();
                cu.init();
                ChatUtil.show(sender, ChatUtil.Type.INFO, "ChatColor has been reloaded!");
            }
            else {
                ChatUtil.show(sender, ChatUtil.Type.SEVERE, "You don't have permission to do that!");
            }
        }
        return true;
    }
}
