// Stand-in of the server: loads the plugin's jar and plays its players from typed lines (README).
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
	public final PrintStream out;
	private final Logger logger = Logger.getAnonymousLogger();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();
	private JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			out.println("[console] " + message);
		}
	};

	public CraftServer(PrintStream out) {
		this.out = out;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	/** Loads the plugin from its jar (or classes folder) by its plugin.yml, and enables it. */
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, loader, description);
		plugin.onEnable();
	}

	/** Plays one console line. */
	public synchronized void run(String line) throws Exception {
		String[] words = line.trim().split(" ", 3);
		CraftPlayer player = (CraftPlayer) Bukkit.getPlayerExact(words.length > 1 ? words[1] : "");
		if (player == null && !words[0].matches("join|console|wait"))
			throw new IllegalArgumentException("no such player");
		switch (words[0]) {
		case "join":
			player = new CraftPlayer(this, words[1], new InetSocketAddress(
					InetAddress.getByName(words.length > 2 ? words[2] : "127.0.0.1"), 25565));
			world.getPlayers().add(player);
			// Only PlayerJoinEvent fires; Bukkit fires login events first and broadcasts a join
			// message.
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "quit":
			quit(player);
			break;
		case "chat":
			String text = words[2];
			// AsyncPlayerChatEvent fires on the calling thread and the line is broadcast here;
			// Bukkit fires that event off the main thread.
			if (text.startsWith("/")) {
				if (!pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, text)).isCancelled())
					dispatch(player, text.substring(1));
			} else if (!pluginManager.callEvent(new AsyncPlayerChatEvent(player, text)).isCancelled())
				Bukkit.broadcastMessage("<" + player.getName() + "> " + text);
			break;
		case "move":
			// A cancelled move is only printed; Bukkit sends the player back.
			boolean held = pluginManager.callEvent(new PlayerMoveEvent(player)).isCancelled();
			player.show("move", held ? "cancelled" : "done");
			break;
		case "click":
			if (player.getOpenInventory() == null)
				player.show("click", "no inventory is open");
			else
				pluginManager.callEvent(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2])));
			break;
		case "op":
			player.setOp(true);
			break;
		case "console":
			dispatch(console, line.trim().substring(8));
			break;
		case "wait":
			// The scheduler runs due tasks only inside wait lines (and on the ticker in main);
			// Bukkit ticks it 20 times a second throughout.
			for (long end = System.currentTimeMillis() + (long) (Double.parseDouble(words[1]) * 1000);
					System.currentTimeMillis() < end;) {
				Thread.sleep(Math.min(50, end - System.currentTimeMillis()));
				scheduler.runDue();
			}
			break;
		default:
			out.println("Unknown line: " + line);
		}
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		PluginCommand command = plugin.getCommand(words[0].toLowerCase());
		// Only /msg is built in, not tell or w, and it needs at least one word after the name;
		// unknown commands get this stub's own reply.
		Player target = args.length > 1 ? Bukkit.getPlayerExact(args[0]) : null;
		if (command != null)
			command.execute(sender, words[0], args);
		else if (words[0].equalsIgnoreCase("msg") && target != null)
			target.sendMessage("[" + sender.getName() + " -> me] "
					+ String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
		else
			sender.sendMessage("Unknown command or player: /" + commandLine);
	}

	public void quit(CraftPlayer player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		world.getPlayers().remove(player);
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public List<World> getWorlds() {
		return Collections.singletonList(world);
	}

	/** Starts with the plugin's jar, then reads lines until "stop" or the end of input. */
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.load(new File(args[0]));
		Thread ticker = new Thread(() -> {
			try {
				while (true) {
					Thread.sleep(50);
					synchronized (server) {
						server.scheduler.runDue();
					}
				}
			} catch (InterruptedException e) {
				// the server stops
			}
		});
		ticker.setDaemon(true);
		ticker.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			try {
				server.run(line);
			} catch (Exception e) {
				server.out.println("Bad line: " + line + " (" + e + ")");
			}
	}
}
