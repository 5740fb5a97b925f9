/*
 * Player-state and password helpers for the listener. Freeze and Unfreeze set a status through
 * Main and add or remove the configured blindness. Hash renders a MessageDigest result as
 * lowercase hex (byte -1 gives "ff"), and the checks compare typed text with the stored hash or
 * the configured length range.
 */
package io.Jerry.Login.Util;

import io.Jerry.Login.Main;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Util {
	public static void Freeze(Player player, Status status) {
		Main.setUser(player, status);
		if (Cfg.isLowVision())
			player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 1));
		if (Cfg.getDelay() > 0)
			Bukkit.getScheduler().runTaskLater(Main.PL, () -> {
				// Kicks only if the status is still the one frozen with, so a player who answered
				// in time stays; the delay is in seconds, so 30 gives 600 ticks.
				if (Main.getUser(player) == status)
					player.kickPlayer(Language.get("Time_out"));
			}, Cfg.getDelay() * 20);
	}

	public static void Unfreeze(Player player) {
		Main.setUser(player, Status.NORMAL);
		if (Cfg.isLowVision())
			player.removePotionEffect(PotionEffectType.BLINDNESS);
	}

	public static String Hash(String text, String encryption) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance(encryption).digest(text.getBytes(StandardCharsets.UTF_8)))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static boolean isPassWord(String PlayerName, String text) {
		return Hash(text, Data.getEncryption(PlayerName)).equals(Data.getPassWord(PlayerName));
	}

	public static boolean isLength(String text) {
		return text.length() >= Cfg.getMin() && text.length() <= Cfg.getMax();
	}

	public static String getIp(Player player) {
		return player.getAddress().getAddress().getHostAddress();
	}
}
