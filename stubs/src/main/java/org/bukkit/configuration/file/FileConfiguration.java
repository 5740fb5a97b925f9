// Stand-in of the server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration extends ConfigurationSection {
	protected FileConfiguration(Map<String, Object> map) {
		super(map);
	}

	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}

	/**
	 * Returns itself, not Bukkit's options object.
	 */
	public FileConfiguration options() {
		return this;
	}

	/** Copies every default that the file lacks into it, for the next save. */
	public void copyDefaults(boolean copy) {
		// Copies at once; Bukkit only sets a flag that later reads and saves honour.
		if (copy)
			copy(((FileConfiguration) defaults).map, map);
	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object value = to.get(entry.getKey());
			if (value == null)
				to.put(entry.getKey(), entry.getValue());
			else if (value instanceof Map && entry.getValue() instanceof Map)
				copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) value);
		}
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(options).dump(map).getBytes(StandardCharsets.UTF_8));
	}
}
