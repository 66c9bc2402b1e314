// Stand-in for a Bukkit server: it loads one plug-in, enables it, runs the lines it is given as
// players' and the console's actions, and disables the plug-in on "stop" or at the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender("CONSOLE", null);
    private final Map<String, Player> players = new HashMap<>();
    private JavaPlugin plugin;

    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    public File getFolder() {
        return folder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** Loads the plug-in whose plugin.yml the loader holds, and enables it. */
    public void load(ClassLoader loader) throws Exception {
        plugin = JavaPlugin.load(this, loader);
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    public Player join(String name, String... permissions) {
        Player player = new Player(name, Arrays.stream(permissions).map(String::toLowerCase).collect(Collectors.toSet()));
        players.put(name, player);
        return player;
    }

    public void command(CommandSender sender, String name, String... args) {
        Command command = plugin.getCommand(name);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, name, args);
        }
    }

    /** A click on a slot of the inventory the player has open. */
    public InventoryClickEvent click(Player player, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player, player.openInventory, player.openInventory.getItem(slot));
        pluginManager.callEvent(event);
        return event;
    }

    /** Calls the chat event, then shows the line as the server does. */
    public void chat(Player player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        pluginManager.callEvent(event);
        console.sendMessage("<" + player.getName() + "> " + event.getMessage());
    }

    /**
     * Runs one line: "join NAME [PERMISSION ...]", "NAME /COMMAND [ARGS]", "/COMMAND [ARGS]" for the
     * console, "NAME click SLOT" or "NAME chat TEXT".
     */
    public void handle(String line) {
        String[] words = line.trim().split(" +");
        if (words[0].equals("join")) {
            join(words[1], Arrays.copyOfRange(words, 2, words.length));
        } else if (words[0].startsWith("/")) {
            command(console, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
        } else if (words[1].startsWith("/")) {
            command(players.get(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
        } else if (words[1].equals("click")) {
            click(players.get(words[0]), Integer.parseInt(words[2]));
        } else if (words[1].equals("chat")) {
            chat(players.get(words[0]), line.substring(line.indexOf(" chat ") + 6));
        } else {
            System.out.println("Unknown line: " + line);
        }
    }

    /** Arguments: the plug-in jar, then the server's folder (default "server"). */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Server server = new Server(new File(args.length > 1 ? args[1] : "server"));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                if (!line.isBlank()) {
                    server.handle(line);
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        server.stop();
    }
}
