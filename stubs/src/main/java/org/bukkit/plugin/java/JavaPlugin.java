// Stand-in of the server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private ClassLoader loader;
	private String name;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	/** Called by the server with the plugin's loader and its plugin.yml. */
	@SuppressWarnings("unchecked")
	public final void init(Server server, ClassLoader loader, Map<String, Object> description) {
		this.server = server;
		this.loader = loader;
		name = (String) description.get("name");
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		// A missing commands key throws here; Bukkit allows none.
		for (Map.Entry<String, Map<String, String>> command : declared.entrySet())
			commands.put(command.getKey(), new PluginCommand(command.getValue().get("usage")));
	}

	public void onEnable() {
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public InputStream getResource(String file) {
		return loader.getResourceAsStream(file);
	}

	/** plugins/NAME/config.yml over the jar's config.yml as defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(getConfigFile());
			// Without a config.yml in the jar this throws; Bukkit then skips the defaults.
			config.setDefaults(YamlConfiguration.loadConfiguration(
					new InputStreamReader(getResource("config.yml"), StandardCharsets.UTF_8)));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(getConfigFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private File getConfigFile() {
		// Bukkit resolves this from the jar's folder, not a fixed plugins path.
		return new File("plugins/" + name + "/config.yml");
	}
}
