/*
 * Reads each login setting straight from the plugin config on every call, with nothing cached, so
 * each call sees the config's current values.
 */
package io.Jerry.Login.Util;

import io.Jerry.Login.Main;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Static accessors over the plugin config; config must be assigned in onEnable before any call.
 */
public class Cfg extends Main {
	public static FileConfiguration config;

	public static boolean isRecover() {
		// Recovery counts as enabled for any nonzero Setting.Recover.Second value, and an absent
		// key reads as 0, which disables it.
		return config.getInt("Setting.Recover.Second") != 0;
	}

	public static int getRecover() {
		return config.getInt("Setting.Recover.Second");
	}

	public static boolean isForcedGenuine() {
		return config.getBoolean("Setting.Forced.Genuine");
	}

	public static boolean isForcedPiracy() {
		return config.getBoolean("Setting.Forced.Piracy");
	}

	public static boolean isBestMessage() {
		return config.getBoolean("Setting.BestMessage");
	}

	public static boolean isRecordIP() {
		return config.getBoolean("Setting.Recover.RecordIP");
	}

	public static boolean isLowVision() {
		return config.getBoolean("Setting.LowVision");
	}
	
	public static long getDelay() {
		// The value is stored as an int and widened to long for callers.
		return config.getInt("Setting.TimeOut");
	}

	public static String getEncryption() {
		return config.getString("Setting.Encryption");
	}

	public static int getMin() {
		// The minimum length comes from the key Setting.PassWord.Mix, and Language.get substitutes
		// it into messages.
		return config.getInt("Setting.PassWord.Mix");
	}

	public static int getMax() {
		return config.getInt("Setting.PassWord.Max");
	}

	public static boolean isCheckPiracy() {
		return config.getBoolean("Setting.Forced.CheckGenuine");
	}

}
