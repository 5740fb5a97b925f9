// Stand-in of the server.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Can be set again, unlike Bukkit, which throws.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static List<World> getWorlds() {
		return server.getWorlds();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	/**
	 * Matches case exactly; Bukkit ignores case.
	 */
	public static Player getPlayerExact(String name) {
		for (World world : getWorlds())
			for (Player player : world.getPlayers())
				if (player.getName().equals(name))
					return player;
		return null;
	}

	public static void broadcastMessage(String message) {
		for (World world : getWorlds())
			for (Player player : world.getPlayers())
				player.sendMessage(message);
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}
}
