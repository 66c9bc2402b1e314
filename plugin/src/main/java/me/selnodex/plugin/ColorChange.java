/*
 * A custom Bukkit event that carries a player and the colour code they chose; both handler
 * accessors return the one static list, as Bukkit's event system requires.
 */
package me.selnodex.plugin;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ColorChange extends Event{

	public static HandlerList handlers = new HandlerList();
	private String codeColor;
	private Player p;
	public ColorChange(Player player, String code) {
		
		p = player;
		codeColor = code;
		
	}
	
	public HandlerList getHandlers() {
		
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
		
		return handlers;
	}
	
	public String getColor() {
		return codeColor;
	}
	
	public Player getPlayer() {
		return p;
	}
	
}
