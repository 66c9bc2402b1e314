/*
 * Writes the colour from each ColorChange event to Colors.<player name>.color and saves the config
 * at once; ChatListener reads that same key.
 */
package me.selnodex.plugin;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ColorListener implements Listener {
	
	private Main plugin;
	public ColorListener(Main plugin) {
		this.plugin = plugin;
	}
	
	
	@EventHandler
	public void onChangeColor(ColorChange e) {
		Player p = e.getPlayer();
		String code = e.getColor();
		plugin.config.set("Colors." + p.getName() + ".color", code);
		plugin.saveConfig();
				  
	}

}
