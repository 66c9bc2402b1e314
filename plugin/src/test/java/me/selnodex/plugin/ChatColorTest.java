package me.selnodex.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test loads the plug-in from its plugin.yml into a stand-in server on a fresh folder, and
 * drives it as players and the console would.
 */
class ChatColorTest {

    @TempDir
    File folder;
    Server server;
    CommandSender console;

    @BeforeEach
    void start() throws Exception {
        // Constructing a Server also makes it the one Bukkit.getServer returns, which onEnable
        // uses to register the listeners.
        server = new Server(folder);
        // Loading enables the plug-in at once, so every test starts with the config already
        // written and the enable message already sent.
        server.load(getClass().getClassLoader());
        console = server.getConsoleSender();
    }

    /**
     * Rereads the file on each call; a missing or unparsable file gives an empty configuration, so
     * getString returns null instead of failing.
     */
    private FileConfiguration saved() {
        return YamlConfiguration.loadConfiguration(new File(folder, "plugins/ChatColor/config.yml"));
    }

    /**
     * Throws IndexOutOfBoundsException if the sender has received no message yet.
     */
    private static String last(CommandSender sender) {
        return sender.messages.get(sender.messages.size() - 1);
    }

    /**
     * Throws NullPointerException on an empty slot.
     */
    private static String name(Inventory menu, int slot) {
        return menu.getItem(slot).getItemMeta().getDisplayName();
    }

    @Test
    void enableWritesTheDefaultConfigAndAnnouncesTheVersion() throws Exception {
        FileConfiguration config = saved();
        assertEquals("&8[&c&lBChatColor&8]", config.getString("ChatConfiguration.prefix"));
        assertEquals("&e", config.getString("ChatConfiguration.chats.info"));
        assertEquals("&4", config.getString("ChatConfiguration.chats.severe"));
        assertEquals("&2", config.getString("ChatConfiguration.chats.success"));
        assertEquals("&4", config.getString("Colors.EXAMPLE.color"));
        assertEquals("§c[ChatColor] - §6ChatColor version1.0 has been enabled!", last(console));

        // A second server on its own subfolder, with invalid YAML written before enabling, so
        // saveDefaultConfig keeps it and loadConfig must fail; it also rebinds Bukkit.getServer.
        Path broken = new File(folder, "broken/plugins/ChatColor/config.yml").toPath();
        Files.createDirectories(broken.getParent());
        Files.writeString(broken, "Colors: [\n");
        assertThrows(IllegalStateException.class,
                () -> new Server(new File(folder, "broken")).load(getClass().getClassLoader()));
        // The unchanged file proves no save ran after the failed load.
        assertEquals("Colors: [\n", Files.readString(broken));
    }

    @Test
    void ccOpensAMenuOfThePermittedEntriesOnly() {
        Player alice = server.join("Alice", "chatcolor.gui", "chatcolor.gold", "chatcolor.red");
        server.command(alice, "cc");
        Inventory menu = alice.openInventory;
        assertEquals("§6Choose a ChatColor!", menu.getTitle());
        // Red comes first although gold is listed first, so the order is the plug-in's own.
        assertEquals("§cRed", name(menu, 0));
        assertEquals("§6Gold", name(menu, 1));
        for (int slot = 2; slot < 18; slot++) {
            assertNull(menu.getItem(slot));
        }
        assertEquals("§4Reset ChatColor!", name(menu, 18));

        // The console holds every permission but is refused because the menu needs a player;
        // endsWith skips the chat prefix.
        server.command(console, "cc");
        assertTrue(last(console).endsWith("§4Only players can perform this command!"));

        Player bob = server.join("Bob", "chatcolor.green");
        server.command(bob, "cc");
        // Without chatcolor.gui no menu opens, despite the colour permission.
        assertNull(bob.openInventory);
        assertTrue(last(bob).endsWith("§4You don't have permission to do that command!"));
    }

    @Test
    void eachEntryOfTheFullMenuStoresItsOwnCode() {
        // The code each slot of the full menu should store in the file once clicked.
        String[] codes = {"§a", "§c", "§6", "§9", "§d", "§2", "§b", null, "§0", "§3", "§7", "§4", "§8", "§5",
                "§e", "§o", "§l", "§n"};
        Player alice = server.join("Alice", "chatcolor.gui", "chatcolor.all");
        for (int slot = 0; slot < codes.length; slot++) {
            if (codes[slot] == null) {
                continue; // the reset entry, listed for chatcolor.all
            }
            // Each click closes the menu, so it is reopened for every slot.
            server.command(alice, "cc");
            assertTrue(server.click(alice, slot).isCancelled());
            assertNull(alice.openInventory);
            assertTrue(last(alice).startsWith("§8[§c§lBChatColor§8] §r§2Succesfully changed your color to"));
            assertEquals(codes[slot], saved().getString("Colors.Alice.color"), "slot " + slot);
        }
    }

    @Test
    void clicksWithoutPermissionOnEmptySlotsAndInOtherInventories() {
        Player alice = server.join("Alice", "chatcolor.gui", "chatcolor.all");
        server.command(alice, "cc");
        Inventory fullMenu = alice.openInventory;
        Player bob = server.join("Bob", "chatcolor.gui", "chatcolor.green");

        // Slot 1 of Alice's full menu is red, which Bob lacks, so the click is refused, the menu
        // closed and nothing saved.
        bob.openInventory(fullMenu);
        assertTrue(server.click(bob, 1).isCancelled());
        assertNull(bob.openInventory);
        assertTrue(last(bob).endsWith("§4You don't have permission to change your ColorChat!"));
        assertNull(saved().getString("Colors.Bob.color"));

        // Bob's own menu holds only green at slot 0, so slot 5 is empty: the click is cancelled
        // but sends no message.
        server.command(bob, "cc");
        int messages = bob.messages.size();
        assertTrue(server.click(bob, 5).isCancelled());
        assertEquals(messages, bob.messages.size());

        // An unrelated inventory with an item in slot 0 is ignored: the click stays uncancelled
        // and the chest stays open.
        Inventory chest = Bukkit.createInventory(null, 9, "Chest");
        chest.setItem(0, new ItemStack(Material.WOOL, 1, (short) 5));
        bob.openInventory(chest);
        InventoryClickEvent click = server.click(bob, 0);
        assertFalse(click.isCancelled());
        assertEquals(chest, bob.openInventory);
        assertNull(saved().getString("Colors.Bob.color"));
    }

    @Test
    void resetRemovesTheStoredColour() {
        Player alice = server.join("Alice", "chatcolor.gui", "chatcolor.green");
        server.command(alice, "cc");
        server.click(alice, 0);
        assertEquals("§a", saved().getString("Colors.Alice.color"));

        server.command(alice, "cc");
        server.click(alice, 18);
        // Reset removes Alice's whole section, not just its color key.
        assertFalse(saved().isConfigurationSection("Colors.Alice"));
        assertTrue(last(alice).endsWith("Succesfully changed your color to Normal!"));
    }

    @Test
    void chatCarriesTheChosenColour() {
        Player alice = server.join("Alice", "chatcolor.gui", "chatcolor.blue");
        // Bob has no permissions and no stored colour, so his line is unchanged.
        Player bob = server.join("Bob");
        server.command(alice, "cc");
        server.click(alice, 0);

        server.chat(alice, "hello");
        assertEquals("<Alice> §9hello", last(console));
        server.chat(bob, "hi");
        assertEquals("<Bob> hi", last(console));
    }

    @Test
    void ccreloadReadsTheEditedFileAndNeedsTheAdminPermission() throws Exception {
        Path config = new File(folder, "plugins/ChatColor/config.yml").toPath();
        // Rewrites the file by hand with a new info colour and a colour for Alice, who never used
        // the menu.
        Files.writeString(config, "ChatConfiguration:\n  chats:\n    info: '&b'\nColors:\n  Alice:\n    color: §e\n");
        server.command(console, "ccreload");
        // The message uses the new info colour &b, while the prefix keeps its default although the
        // rewritten file lacks one.
        assertEquals("§8[§c§lBChatColor§8] §r§bChatColor has been reloaded!", last(console));
        Player alice = server.join("Alice");
        server.chat(alice, "hello");
        // The colour applies without any click, so chat reads it from the reloaded config.
        assertEquals("<Alice> §ehello", last(console));
        assertEquals("§e", saved().getString("Colors.Alice.color"));

        Files.writeString(config, "Colors: [\n");
        assertThrows(IllegalStateException.class, () -> server.command(console, "ccreload"));
        assertEquals("Colors: [\n", Files.readString(config));
        server.chat(alice, "hi");
        assertEquals("<Alice> §ehi", last(console));

        // chatcolor.gui does not grant the reload; only chatcolor.admin does.
        Player bob = server.join("Bob", "chatcolor.gui");
        server.command(bob, "ccreload");
        assertEquals("§8[§c§lBChatColor§8] §r§4You don't have permission to do that!", last(bob));
    }

    @Test
    void disableAnnouncesAndKeepsTheColours() {
        Player alice = server.join("Alice", "chatcolor.gui", "chatcolor.gold");
        server.command(alice, "cc");
        server.click(alice, 0);

        // stop calls onDisable, which writes the config field to the file before it is reread.
        server.stop();
        assertEquals("§c[ChatColor] - §6ChatColor version1.0 has been disabled!", last(console));
        assertEquals("§6", saved().getString("Colors.Alice.color"));
    }
}
