/*
 * Stores registered accounts in a YAML file under Player.<name>. Each entry holds the password,
 * its encryption label, the registration IP, the genuine flag, the IP-record switch and a Record
 * section of time-keyed IPs. Initialize must run before any other call, since every method uses
 * the static config and file it sets. Every setter writes the whole file to disk at once; a failed
 * save is only printed, and the in-memory value stays changed.
 */
package io.Jerry.Login.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Data {
	private static FileConfiguration config;
	private static File file;

	public static void Initialize(File DataFile) {
		file = DataFile;
		// Saving right after loading creates the file when it was absent, so later saves have a
		// target.
		config = YamlConfiguration.loadConfiguration(file);
		try {
			config.save(file);
		} catch (IOException ex) {
			Bukkit.broadcastMessage(ex.getMessage());
			ex.printStackTrace();
		}
	}

	public static boolean isRegistered(String PlayerName) {
		// A player counts as registered only when Player.<name> is a section, which Registered
		// creates and UnRegistered removes.
		return config.isConfigurationSection("Player." + PlayerName);
	}

	public static String getIp(String PlayerName) {
		return config.getString("Player." + PlayerName + ".Ip");
	}

	public static String getEncryption(String PlayerName) {
		return config.getString("Player." + PlayerName + ".Encryption");
	}

	public static String getPassWord(String PlayerName) {
		return config.getString("Player." + PlayerName + ".PassWord");
	}

	public static void Registered(String PlayerName, String Ip, String PassWord, String Encryption, boolean Genuine) {
		config.set("Player." + PlayerName + ".PassWord", PassWord);
		config.set("Player." + PlayerName + ".Ip", Ip);
		config.set("Player." + PlayerName + ".Encryption", Encryption);
		// New accounts start with IP recording switched on.
		config.set("Player." + PlayerName + ".RecordIP", true);
		config.set("Player." + PlayerName + ".Genuine", Genuine);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void UnRegistered(String PlayerName) {
		// Setting the section to null drops the whole account, including its records.
		config.set("Player." + PlayerName, null);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void ChangePassWord(String PlayerName, String PassWord, String Encryption) {
		config.set("Player." + PlayerName + ".PassWord", PassWord);
		config.set("Player." + PlayerName + ".Encryption", Encryption);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean isRecordIP(String PlayerName) {
		return config.getBoolean("Player." + PlayerName + ".RecordIP");
	}

	public static void setRecordIP(String PlayerName, boolean RecordIP) {
		config.set("Player." + PlayerName + ".RecordIP", RecordIP);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void ClearRecord(String PlayerName) {
		config.set("Player." + PlayerName + ".Record", null);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void addRecord(String PlayerName, String Time, String IP) {
		// Each login time becomes its own key, so adding the same time twice overwrites the
		// earlier IP.
		config.set("Player." + PlayerName + ".Record." + Time, IP);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static List<String> getRecords(String PlayerName) {
		if (config.isConfigurationSection("Player." + PlayerName + ".Record"))
			return new ArrayList<String>(
					config.getConfigurationSection("Player." + PlayerName + ".Record").getKeys(false));
		// Returns null, not an empty list, when the player has no records, so callers must check
		// for null.
		return null;
	}

	public static String getRecord(String PlayerName, String Time) {
		return config.getString("Player." + PlayerName + ".Record." + Time);
	}

	public static boolean isGenuine(String PlayerName) {
		return config.getBoolean("Player." + PlayerName + ".Genuine");
	}

	public static void setGenuine(String PlayerName, boolean Genuine) {
		config.set("Player." + PlayerName + ".Genuine", Genuine);
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
