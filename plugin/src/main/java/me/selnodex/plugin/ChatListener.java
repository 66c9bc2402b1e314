/*
 * Prefixes each chat message with the colour code stored for its sender under Colors.<player
 * name>.color in the plugin config, and leaves the message unchanged when no entry exists.
 */
package me.selnodex.plugin;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

	
	private Main plugin;
	public ChatListener(Main plugin) {
		this.plugin = plugin;
		
	}
	
	
	
	/**
	 * HIGHEST priority runs this after lower-priority handlers, so the prefix goes onto their
	 * final text.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		if(plugin.config.getString("Colors." + p.getName() + ".color") != null) {
			
			String code = plugin.config.getString("Colors." + p.getName() + ".color");
			e.setMessage(code + e.getMessage());
			
		}
		
		
	}
	
	
	
}
