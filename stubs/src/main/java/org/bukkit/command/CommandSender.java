// Stand-in for the Bukkit API and server: whoever sends a command, the console or a player. It
// prints each message it receives, keeps it, and compares permission names ignoring case. A sender
// made without a permission set, as the console is, holds every permission.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CommandSender {

    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final Set<String> permissions;

    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String name) {
        return permissions == null || permissions.contains(name.toLowerCase());
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }
}
