// Stand-in of the server.
package org.bukkit.command;

public abstract class Command {
}
