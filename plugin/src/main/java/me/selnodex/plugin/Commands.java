/*
 * Handles the plugin command. A player who runs it without arguments and holds chatcolor.gui gets
 * a 27-slot menu of wool, glass and carpet items, one per colour or format. Each item is included
 * only if the player holds its own chatcolor node or chatcolor.all. Permitted items are packed
 * from slot 0 in the order they are built, and the menu opens after a success message. Non-players
 * and players without chatcolor.gui get an error, and any arguments make the command do nothing.
 */
package me.selnodex.plugin;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands implements CommandExecutor {

	private Main plugin;
	public Commands(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * The method returns true on every path, so Bukkit never prints the command's usage text, even
	 * when arguments or permissions do not match.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// This is checked first because the cast below would throw for a console or command-block
		// sender.
		if(!(sender instanceof Player)) {
			ChatUtil.show(sender, ChatUtil.Type.SEVERE, "Only players can perform this command!");
			return true;
		}
	     Player p = (Player) sender;
		 // Only the bare command is handled; with any arguments the method falls through to return
		 // true and sends nothing.
		 if(args.length == 0) {

	          if(p.hasPermission("chatcolor.gui")) {
	        	   // A null owner and 27 slots give a three-row inventory, and the gold title is
	        	   // shown above the grid.
	        	   Inventory inv = Bukkit.createInventory(null, 27, ChatColor.GOLD + "Choose a ChatColor!");
					// Permitted items collect here in build order so they fill consecutive slots;
					// a player with few nodes gets a short row with no gaps.
					ArrayList<ItemStack> items = new ArrayList<ItemStack>();
					// The short is the legacy data value that picks the wool colour variant; the
					// display name states which colour the item offers.
					ItemStack item1 = new ItemStack(Material.WOOL, 1, (short) 5);
					ItemMeta itemMeta1 = item1.getItemMeta();

					itemMeta1.setDisplayName(ChatColor.GREEN + "Green");
					// The §8 prefix is a literal colour code, so the lore needs no & translation;
					// every item reuses the same lore line.
					itemMeta1.setLore(Arrays.asList("§8Click here to change your color!"));
					item1.setItemMeta(itemMeta1);
					// Each item is always built but is added only if the player has its specific
					// node or the blanket chatcolor.all.
					if(p.hasPermission("chatcolor.green") || p.hasPermission("chatcolor.all")) {
						items.add(item1);
					}
					ItemStack item2 = new ItemStack(Material.WOOL, 1, (short) 14);
					ItemMeta itemMeta2 = item2.getItemMeta();
					itemMeta2.setDisplayName(ChatColor.RED + "Red");
					itemMeta2.setLore(Arrays.asList("§8Click here to change your color!"));
					item2.setItemMeta(itemMeta2);
					if(p.hasPermission("chatcolor.red") || p.hasPermission("chatcolor.all")) {
						items.add(item2);
					}
					ItemStack item3 = new ItemStack(Material.WOOL, 1, (short) 4);
					ItemMeta itemMeta3 = item3.getItemMeta();
					itemMeta3.setDisplayName(ChatColor.GOLD + "Gold");
					itemMeta3.setLore(Arrays.asList("§8Click here to change your color!"));
					item3.setItemMeta(itemMeta3);
					if(p.hasPermission("chatcolor.gold") || p.hasPermission("chatcolor.all")) {
						items.add(item3);
					}
					ItemStack item4 = new ItemStack(Material.WOOL, 1, (short) 11);
					ItemMeta itemMeta4 = item4.getItemMeta();
					itemMeta4.setDisplayName(ChatColor.BLUE + "Blue");
					itemMeta4.setLore(Arrays.asList("§8Click here to change your color!"));
					item4.setItemMeta(itemMeta4);
					if(p.hasPermission("chatcolor.blue") || p.hasPermission("chatcolor.all")) {
						items.add(item4);
					}
					ItemStack item5 = new ItemStack(Material.WOOL, 1, (short) 6);
					ItemMeta itemMeta5 = item5.getItemMeta();
					itemMeta5.setDisplayName(ChatColor.LIGHT_PURPLE + "Pink");
					itemMeta5.setLore(Arrays.asList("§8Click here to change your color!"));
					item5.setItemMeta(itemMeta5);
					if(p.hasPermission("chatcolor.pink") || p.hasPermission("chatcolor.all")) {
						items.add(item5);
					}
					ItemStack item6 = new ItemStack(Material.WOOL, 1, (short) 13);
					ItemMeta itemMeta6 = item6.getItemMeta();
					itemMeta6.setDisplayName(ChatColor.DARK_GREEN + "Dark Green");
					itemMeta6.setLore(Arrays.asList("§8Click here to change your color!"));
					item6.setItemMeta(itemMeta6);
					if(p.hasPermission("chatcolor.darkgreen") || p.hasPermission("chatcolor.all")) {
						items.add(item6);
					}
					ItemStack item7 = new ItemStack(Material.WOOL, 1, (short) 3);
					ItemMeta itemMeta7 = item7.getItemMeta();
					itemMeta7.setDisplayName(ChatColor.AQUA + "Aqua");
					itemMeta7.setLore(Arrays.asList("§8Click here to change your color!"));
					item7.setItemMeta(itemMeta7);
					if(p.hasPermission("chatcolor.aqua") || p.hasPermission("chatcolor.all")) {
						items.add(item7);
					}

					// The reset entry uses plain glass, which sets it apart from the coloured wool
					// and carpet items.
					ItemStack item8 = new ItemStack(Material.GLASS, 1, (short) 0);
					ItemMeta itemMeta8 = item8.getItemMeta();
					itemMeta8.setDisplayName(ChatColor.DARK_RED + "Reset ChatColor!");
					itemMeta8.setLore(Arrays.asList("§8Click here to change your color!"));
					item8.setItemMeta(itemMeta8);
					if(p.hasPermission("chatcolor.reset") || p.hasPermission("chatcolor.all")) {
						items.add(item8);
					}
					ItemStack item9 = new ItemStack(Material.WOOL, 1, (short) 15);
					ItemMeta itemMeta9 = item9.getItemMeta();
					itemMeta9.setDisplayName(ChatColor.BLACK + "Black");
					itemMeta9.setLore(Arrays.asList("§8Click here to change your color!"));
					item9.setItemMeta(itemMeta9);
					if(p.hasPermission("chatcolor.black") || p.hasPermission("chatcolor.all")) {
						items.add(item9);
					}
					// The variable numbers skip and run out of order; only the order of the add
					// calls decides each item's slot.
					ItemStack item11 = new ItemStack(Material.WOOL, 1, (short) 9);
					ItemMeta itemMeta11 = item11.getItemMeta();
					itemMeta11.setDisplayName(ChatColor.DARK_AQUA + "Dark Aqua");
					itemMeta11.setLore(Arrays.asList("§8Click here to change your color!"));
					item11.setItemMeta(itemMeta11);
					if(p.hasPermission("chatcolor.darkaqua") || p.hasPermission("chatcolor.all")) {
						items.add(item11);
					}
					ItemStack item13 = new ItemStack(Material.WOOL, 1, (short) 8);
					ItemMeta itemMeta13 = item13.getItemMeta();
					itemMeta13.setDisplayName(ChatColor.GRAY + "Gray");
					itemMeta13.setLore(Arrays.asList("§8Click here to change your color!"));
					item13.setItemMeta(itemMeta13);
					if(p.hasPermission("chatcolor.gray") || p.hasPermission("chatcolor.all")) {
						items.add(item13);
					}
					// From here on, carpet replaces wool, with its own data values selecting the
					// variant.
					ItemStack item12 = new ItemStack(Material.CARPET, 1, (short) 14);
					ItemMeta itemMeta12 = item12.getItemMeta();
					itemMeta12.setDisplayName(ChatColor.DARK_RED + "Dark Red");
					itemMeta12.setLore(Arrays.asList("§8Click here to change your color!"));
					item12.setItemMeta(itemMeta12);
					if(p.hasPermission("chatcolor.darkred") || p.hasPermission("chatcolor.all")) {
						items.add(item12);
					}
					ItemStack item14 = new ItemStack(Material.CARPET, 1, (short) 7);
					ItemMeta itemMeta14 = item14.getItemMeta();
					itemMeta14.setDisplayName(ChatColor.DARK_GRAY + "Dark Gray");
					itemMeta14.setLore(Arrays.asList("§8Click here to change your color!"));
					item14.setItemMeta(itemMeta14);
					if(p.hasPermission("chatcolor.darkgray") || p.hasPermission("chatcolor.all")) {
						items.add(item14);
					}

					ItemStack item16 = new ItemStack(Material.CARPET, 1, (short) 10);
					ItemMeta itemMeta16 = item16.getItemMeta();
					itemMeta16.setDisplayName(ChatColor.DARK_PURPLE + "Dark Purple!");
					itemMeta16.setLore(Arrays.asList("§8Click here to change your color!"));
					item16.setItemMeta(itemMeta16);
					if(p.hasPermission("chatcolor.darkpurple") || p.hasPermission("chatcolor.all")) {
						items.add(item16);
					}
					ItemStack item20 = new ItemStack(Material.CARPET, 1, (short) 4);
					ItemMeta itemMeta20 = item20.getItemMeta();
					itemMeta20.setDisplayName(ChatColor.YELLOW + "Yellow");
					itemMeta20.setLore(Arrays.asList("§8Click here to change your color!"));
					item20.setItemMeta(itemMeta20);
					if(p.hasPermission("chatcolor.yellow") || p.hasPermission("chatcolor.all")) {
						items.add(item20);
					}

					// The italic, bold and underline entries share a white display name and differ
					// only in carpet variant and permission node.
					ItemStack item17 = new ItemStack(Material.CARPET, 1, (short) 12);
					ItemMeta itemMeta17 = item17.getItemMeta();
					itemMeta17.setDisplayName(ChatColor.WHITE + "Italic!");
					itemMeta17.setLore(Arrays.asList("§8Click here to change your color!"));
					item17.setItemMeta(itemMeta17);
					if(p.hasPermission("chatcolor.italic") || p.hasPermission("chatcolor.all")) {
						items.add(item17);
					}
					ItemStack item15 = new ItemStack(Material.CARPET, 1, (short) 15);
					ItemMeta itemMeta15 = item15.getItemMeta();
					itemMeta15.setDisplayName(ChatColor.WHITE + "Bold");
					itemMeta15.setLore(Arrays.asList("§8Click here to change your color!"));
					item15.setItemMeta(itemMeta15);
					if(p.hasPermission("chatcolor.bold") || p.hasPermission("chatcolor.all")) {
						items.add(item15);
					}
					ItemStack item10 = new ItemStack(Material.CARPET, 1, (short) 0);
					ItemMeta itemMeta10 = item10.getItemMeta();
					itemMeta10.setDisplayName(ChatColor.WHITE + "Underline");
					itemMeta10.setLore(Arrays.asList("§8Click here to change your color!"));
					item10.setItemMeta(itemMeta10);
					if(p.hasPermission("chatcolor.underline") || p.hasPermission("chatcolor.all")) {
						items.add(item10);
					}

					// This loop packs items from slot 0 upward. With chatcolor.all, all 19
					// candidates fill slots 0 to 18 of the 27, so the index stays inside the
					// inventory.
					for(int i = 0 ; i < items.size() ; i++) {
						inv.setItem(i, items.get(i));
					}
					inv.setItem(18, item8);

					// The message goes through ChatUtil, so it carries the configured prefix and
					// success colour.
					ChatUtil.show(p, ChatUtil.Type.SUCCESS, "Succesfully opened ChatColorGUI");
					p.openInventory(inv);
	          } else {
	        	  // This is reached only by a player without chatcolor.gui; the individual colour
	        	  // nodes alone do not open the menu.
	        	  ChatUtil.show(p, ChatUtil.Type.SEVERE, "You don't have permission to do that command!");
	          }
		 }
	     // Every path after the player cast reaches this, including the argument case that does
	     // nothing.
	     return true;
	}

}
