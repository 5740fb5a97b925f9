/*
 * Loads message strings from a YAML file and serves them with line breaks and password length
 * limits filled in. On first run it copies the bundled resource of the same name into place.
 */
package io.Jerry.Login.Util;

import io.Jerry.Login.Main;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Language {
	private static FileConfiguration config;
	private static File file;

	public static void Initialize(File languageFile) {
		file = languageFile;
		try {
			createFile();
			config = YamlConfiguration.loadConfiguration(file);
			config.save(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String get(String key) {
		// The key must exist in the file. %NextLine% becomes a newline and each semicolon becomes
		// a colon; with Mix 6 and Max 16, %Minxlength%-%Maxlength% becomes 6-16.
		String msg = config.getString(key).replace("%NextLine%", "\n").replace(";", ":");
		msg = msg.replace("%Minxlength%", String.valueOf(Cfg.getMin()))
				.replace("%Maxlength%", String.valueOf(Cfg.getMax()));
		return msg;
	}

	private static void createFile() throws Exception {
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			InputStream inputStream = Main.PL.getResource(file.getName());
			copyStreamToFile(inputStream, file);
		}
	}

	@SuppressWarnings("resource")
	private static void copyStreamToFile(InputStream inputStream, File file) throws Exception {
		OutputStream outputStream = new FileOutputStream(file);
		int read = 0;
		byte[] bytes = new byte[63];
		// Copies in 63-byte chunks, writing only the bytes each read filled.
		while ((read = inputStream.read(bytes)) != -1) {
			outputStream.write(bytes, 0, read);
		}
		inputStream.close();
		outputStream.close();
	}

}
