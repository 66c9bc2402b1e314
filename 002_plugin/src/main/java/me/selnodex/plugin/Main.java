package me.selnodex.plugin;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps its own config loaded from config.yml in the data folder; saveConfig writes this field,
 * not the one returned by getConfig.
 */
public class Main extends JavaPlugin {
    public File file;
    public FileConfiguration config;
    private ChatUtil cu;
    public Map<String, String> colors = new HashMap<String, String>();

    @Override
    public void onEnable() {
        // Copies the bundled config.yml only when none exists, so loadConfig finds a file to read.
        saveDefaultConfig();
        Bukkit.getServer().getPluginManager().registerEvents(new InventoryClick(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ColorListener(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ChatListener(this), this);
        cu = new ChatUtil(this);
        getCommand("cc").setExecutor(new Commands(this));
        // The config field stays null until this runs.
        loadConfig();
    }

    @Override
    public void onDisable() {
        saveConfig();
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
        if (!config.isConfigurationSection("Colors.")) {
            // Adds one sample color entry and saves it, so a Colors section exists on disk.
            config.set("Colors.EXAMPLE.color", "&4");
            saveConfig();
            return;
        }
    }

    /**
     * Overrides JavaPlugin's save so onDisable and ccreload write this.config to disk; an
     * IOException is only printed, never rethrown.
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
            } else {
                ChatUtil.show(sender, ChatUtil.Type.SEVERE, "You don't have permission to do that!");
            }
        }

        return true;
    }
}
