// Stand-in of the server.
package org.bukkit;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Bukkit's Server declares many more methods.
 */
public interface Server {
	Logger getLogger();

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	List<World> getWorlds();
}
