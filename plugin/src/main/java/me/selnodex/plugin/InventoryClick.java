/*
 * Handles clicks in the chat-colour picker inventory, which it recognises by its gold title. Every
 * such click is cancelled so items stay put. The clicked item's material and data value are then
 * matched against a fixed set of wool, carpet and glass entries. A match needs the entry's own
 * permission or "chatcolor.all". It then closes the menu, in most branches stores a section-sign
 * code in the plugin's shared colors map under the player's name, confirms through ChatUtil and
 * fires a ColorChange event. The glass entry instead clears the stored code and its config entry.
 */
package me.selnodex.plugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Main registers one instance in onEnable. The plugin reference is the only state it keeps, so
 * every click reads and writes Main's shared colors map and config.
 */
public class InventoryClick implements Listener {

    /**
     * Gives handlers access to Main's colors map, config field and saveConfig override. The
     * constructor sets it and nothing reassigns it.
     */
    private Main plugin;

    public InventoryClick(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * The branches below are separate ifs rather than else-ifs, but each tests a distinct material
     * and data pair, so at most one of them runs per click.
     */
    @EventHandler
    public void invClick(final InventoryClickEvent event) {
        // getWhoClicked returns a HumanEntity. The cast assumes the clicker is a player, which the
        // permission checks and name keys below rely on.
        final Player p = (Player) event.getWhoClicked();
        // The title must equal the gold colour code followed by the exact text. Clicks in any
        // other inventory return here without being cancelled, so normal inventories behave as
        // usual.
        if (!event.getInventory().getTitle().equals(ChatColor.GOLD + "Choose a ChatColor!")) {
            return;
        }

        // A click on an empty slot or outside the window gives no item. It is still cancelled, and
        // the return keeps getType below from being called on null.
        if (event.getCurrentItem() == null) {
            event.setCancelled(true);
            return;
        }

        // Cancelling before any match means the item cannot be taken from the menu even when no
        // branch matches or permission is denied.
        event.setCancelled(true);
        ItemStack item = event.getCurrentItem();
        // The clicked item's type and data value select the chat colour
        if (item.getType() == Material.WOOL && item.getData().getData() == 5) {
            // A player passes with either the specific node or the catch-all; lacking both leads
            // to the else branch and leaves the stored code unchanged.
            if (p.hasPermission("chatcolor.green") || p.hasPermission("chatcolor.all")) {
                p.closeInventory();
                // One value per player name, so this put replaces whatever code, colour or style,
                // the player had before.
                plugin.colors.put(p.getName(), "§a");
                ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Green!");
                // The event is fired after the map entry is written, so its listeners can read the
                // new code from colors.
                Bukkit.getServer().getPluginManager().callEvent(new ColorChange(p, "§a"));
            } else {
                // On denial the menu is still closed and nothing is written or fired.
                ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to change your ColorChat!");
                p.closeInventory();
            }
        }
        // The same data value selects different entries depending on material: wool with 14 gives
        // §c here, while carpet with 14 gives §4 further down. That is why every test compares the
        // type as well as the data.
        if (item.getType() == Material.WOOL && item.getData().getData() == 14) {
            if (p.hasPermission("chatcolor.red") || p.hasPermission("chatcolor.all")) {
                p.closeInventory();
                plugin.colors.put(p.getName(), "§c");
                ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Red!");
                Bukkit.getServer().getPluginManager().callEvent(new ColorChange(p, "§c"));
            } else {
                ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to change your ColorChat!");
                p.closeInventory();
            }
        }
        if(item.getType() == Material.WOOL && item.getData().getData() == 4) {
            if(p.hasPermission("chatcolor.gold") || p.hasPermission("chatcolor.all")) {
                p.closeInventory();
                plugin.colors.put(p.getName(), "§6");
                ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Gold!");
                Bukkit.getServer().getPluginManager().callEvent(new ColorChange(p, "§6"));
            }
            else {
                ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to change your ColorChat!");
                p.closeInventory();
            }
        }

        if(item.getType() == Material.WOOL && item.getData().getData() == 11) {
            if(p.hasPermission("chatcolor.blue") || p.hasPermission("chatcolor.all")) {
                p.closeInventory();
                plugin.colors.put(p.getName(), "§9");
                ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Blue!");
                Bukkit.getServer().getPluginManager().callEvent(new ColorChange(p, "§9"));
            }
            else {
                ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to change your ColorChat!");
                p.closeInventory();
            }
        }

        if(item.getType() == Material.WOOL && item.getData().getData() == 6) {
            if(p.hasPermission("chatcolor.pink") || p.hasPermission("chatcolor.all")) {
                p.closeInventory();
                plugin.colors.put(p.getName(), "§d");
                ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Pink!");
                Bukkit.getServer().getPluginManager().callEvent(new ColorChange(p, "§d"));
            }
            else {
                ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to change your ColorChat!");
                p.closeInventory();
            }
        }

        if(item.getType() == Material.WOOL && item.getData().getData() == 13) {
            if(p.hasPermission("chatcolor.darkgreen") || p.hasPermission("chatcolor.all")) {
                p.closeInventory();
                // Unlike the branches above, this one leaves the colors map as it was; only the
                // ColorChange event carries §2.
                ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Dark Green!");
                Bukkit.getServer().getPluginManager().callEvent(new ColorChange(p, "§2"));
            }
            else {
                ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to change your ColorChat!");
                p.closeInventory();
            }
        }

        if(item.getType() == Material.WOOL && item.getData().getData() == 3) {
            if(p.hasPermission("chatcolor.aqua") || p.hasPermission("chatcolor.all")) {
                p.closeInventory();
                // As with dark green, the code §b reaches only the ColorChange event and is not
                // put into colors.
                ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Aqua!");
                Bukkit.getServer().getPluginManager().callEvent(new ColorChange(p, "§b"));
            }
            else {
                ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to change your ColorChat!");
                p.closeInventory();
            }
        }

        // This branch has no permission check, so anyone who can open the menu can reset. It also
        // fires no ColorChange event.
        if(item.getType() == Material.GLASS && item.getData().getData() == 0) {
            p.closeInventory();
            // Removing the map entry and then the config path makes both the in-memory and the
            // saved state drop the player's code.
            plugin.colors.remove(p.getName());
            // Setting a path to null deletes it from a Bukkit configuration, so "Colors.<name>"
            // disappears from the file once saved.
            plugin.config.set("Colors." + p.getName(), null);
            // Main overrides saveConfig to write its own config field to config.yml, the same
            // object that was just changed.
            plugin.saveConfig();
            ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Normal!");
        }

        if(item.getType() == Material.WOOL && item.getData().getData() == 15) {
            if(p.hasPermission("chatcolor.black") || p.hasPermission("chatcolor.all")) {
                // Closing first and then writing mirrors the other branches, so the confirmation
                // arrives after the menu is gone.
                p.closeInventory();
            plugin.colors.put(p.getName(), "§0");
            ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Black!");
            Bukkit.getServer().getPluginManager().callEvent(new ColorChange(p, "§0"));
            }
            else {
                ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to change your ColorChat!");
                p.closeInventory();
            }
        }

        if(item.getType() == Material.WOOL && item.getData().getData() == 9) {
            if(p.hasPermission("chatcolor.darkaqua") || p.hasPermission("chatcolor.all")) {
                p.closeInventory();
                plugin.colors.put(p.getName(), "§3");
                ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Dark Aqua!");
                Bukkit.getServer().getPluginManager().callEvent(new ColorChange(p, "§3"));
            }
            else {
                ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to change your ColorChat!");
                p.closeInventory();
            }
        }

        // Carpet entries extend the menu beyond the wool entries; the data values again pick the
        // code.
        if(item.getType() == Material.CARPET && item.getData().getData() == 14) {
            // Permission nodes are compared as written here, so this one is checked as
            // "chatcolor.Darkred".
            if(p.hasPermission("chatcolor.Darkred") || p.hasPermission("chatcolor.all")) {
                p.closeInventory();
                plugin.colors.put(p.getName(), "§4");
                ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Dark Red!");
                Bukkit.getServer().getPluginManager().callEvent(new ColorChange(p, "§4"));
            }
            else {
                ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to change your ColorChat!");
                p.closeInventory();
            }
        }

        if(item.getType() == Material.WOOL && item.getData().getData() == 8) {
            if(p.hasPermission("chatcolor.gray") || p.hasPermission("chatcolor.all")) {
                p.closeInventory();
                plugin.colors.put(p.getName(), "§7");
                ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Gray!");
                Bukkit.getServer().getPluginManager().callEvent(new ColorChange(p, "§7"));
            }
            else {
                ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to change your ColorChat!");
                p.closeInventory();
            }
        }

        // Carpet with 7 maps to §8, whereas wool with 8 above maps to §7; the two numbers do not
        // line up with each other.
        if(item.getType() == Material.CARPET && item.getData().getData() == 7) {
            if(p.hasPermission("chatcolor.darkgray") || p.hasPermission("chatcolor.all")) {
                p.closeInventory();
                plugin.colors.put(p.getName(), "§8");
                ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Dark Gray!");
                Bukkit.getServer().getPluginManager().callEvent(new ColorChange(p, "§8"));
            }
            else {
                ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to change your ColorChat!");
                p.closeInventory();
            }
        }

        if(item.getType() == Material.CARPET && item.getData().getData() == 10) {
            if(p.hasPermission("chatcolor.Darkpurple") || p.hasPermission("chatcolor.all")) {
                p.closeInventory();
                plugin.colors.put(p.getName(), "§5");
                ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Dark Purple!");
                Bukkit.getServer().getPluginManager().callEvent(new ColorChange(p, "§5"));
            }
            else {
                ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to change your ColorChat!");
                p.closeInventory();
            }
        }

        // From here the carpets store formatting codes (§o, §l, §n) rather than colours. Because
        // they go into the same single map slot, picking one replaces a previously chosen colour
        // rather than combining with it.
        if(item.getType() == Material.CARPET && item.getData().getData() == 12) {
            if(p.hasPermission("chatcolor.Italic") || p.hasPermission("chatcolor.all")) {
                p.closeInventory();
                plugin.colors.put(p.getName(), "§o");
                ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Italic!");
                Bukkit.getServer().getPluginManager().callEvent(new ColorChange(p, "§o"));
            }
            else {
                ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to change your ColorChat!");
                p.closeInventory();
            }
        }

        if(item.getType() == Material.CARPET && item.getData().getData() == 15) {
            if(p.hasPermission("chatcolor.bold") || p.hasPermission("chatcolor.all")) {
                p.closeInventory();
                plugin.colors.put(p.getName(), "§l");
                ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Bold!");
                Bukkit.getServer().getPluginManager().callEvent(new ColorChange(p, "§l"));
            }
            else {
                ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to change your ColorChat!");
                p.closeInventory();
            }
        }

        // Carpet with data value 0 is matched here and needs the underline node.
        if(item.getType() == Material.CARPET && item.getData().getData() == 0) {
            if(p.hasPermission("chatcolor.underline") || p.hasPermission("chatcolor.all")) {
                p.closeInventory();
                plugin.colors.put(p.getName(), "§n");
                ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Underline!");
                Bukkit.getServer().getPluginManager().callEvent(new ColorChange(p, "§n"));
            }
            else {
                ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to change your ColorChat!");
                p.closeInventory();
            }
        }

        // The last entry. A click on any item that matched none of the tests does nothing beyond
        // the cancellation at the top.
        if(item.getType() == Material.CARPET && item.getData().getData() == 4) {
            if(p.hasPermission("chatcolor.yellow") || p.hasPermission("chatcolor.all")) {
                p.closeInventory();
                plugin.colors.put(p.getName(), "§e");
                ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully changed your color to Yellow!");
                Bukkit.getServer().getPluginManager().callEvent(new ColorChange(p, "§e"));
            }
            else {
                ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to change your ColorChat!");
                p.closeInventory();
            }
        }
    }
}
