/*
 * Formats and sends plugin messages to a sender. init copies a prefix and three colour codes from
 * the config into static fields, and the static show method joins prefix, reset, type colour and
 * message, then translates & codes.
 */
package me.selnodex.plugin;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class ChatUtil {
	private final Main plugin;

	/**
	 * These fields are static but filled by the constructor, so until one ChatUtil has been built,
	 * show concatenates them as the text null.
	 */
	private static String prefix,
			info,
			severe,
			success;

	public ChatUtil(Main plugin) {
		this.plugin = plugin;

		this.init();
	}

	public void init() {
		prefix = plugin.getConfig().getString("ChatConfiguration.prefix",
				"&8[&c&lBChatColor&8]");

		info = plugin.getConfig().getString("ChatConfiguration.chats.info", "&e");
		severe = plugin.getConfig().getString("ChatConfiguration.chats.severe",
				"&4");
		success = plugin.getConfig().getString(
				"ChatConfiguration.chats.success", "&2");
	}

	public static void show(CommandSender sender, Type type, String message) {

		String chats = "";

		switch (type) {
		case INFO:
			chats = info;
			break;
		case SEVERE:
			chats = severe;
			break;
		case SUCCESS:
			chats = success;
			break;
		default:
			break;
		}

		// RESET stops the prefix's formatting from running into the message. For example, default
		// SEVERE gives the prefix, a space, a reset, &4, then the text.
		String haltedMessage = prefix + " " + ChatColor.RESET + chats+message;

		haltedMessage = ChatColor.translateAlternateColorCodes('&', haltedMessage);

		sender.sendMessage(haltedMessage);

	}

	public static enum Type {

		INFO,
		SUCCESS,
		SEVERE
	}

}
