// Stand-in for the Bukkit API and server: a player who has joined, and the inventory they have open.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {

    public Inventory openInventory;

    public Player(String name, Set<String> permissions) {
        super(name, permissions);
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println(getName() + " opens " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                System.out.println("  " + slot + " " + item.getType() + ":" + item.getData().getData() + " "
                        + item.getItemMeta().getDisplayName());
            }
        }
    }

    /**
     * Unlike Bukkit, no InventoryCloseEvent is fired; the field is only cleared.
     */
    public void closeInventory() {
        openInventory = null;
    }
}
