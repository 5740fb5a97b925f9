// Stand-in of the server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {
	private final List<Player> players = new ArrayList<>();

	/**
	 * Live list; Bukkit returns a copy.
	 */
	public List<Player> getPlayers() {
		return players;
	}
}
