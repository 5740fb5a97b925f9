// Stand-in of the server.
package org.bukkit.scheduler;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.plugin.Plugin;

/** Runs each task on the server's thread once its delay, in ticks of 50 ms, has passed. */
public class BukkitScheduler {
	private final List<Entry<Long, Runnable>> tasks = new ArrayList<>();

	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		tasks.add(new SimpleEntry<>(System.currentTimeMillis() + delay * 50, task));
	}

	public void runDue() {
		for (Entry<Long, Runnable> task : new ArrayList<>(tasks))
			if (task.getKey() <= System.currentTimeMillis() && tasks.remove(task))
				task.getValue().run();
	}
}
