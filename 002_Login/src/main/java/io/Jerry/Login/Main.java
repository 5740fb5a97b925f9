/*
 * Plugin entry point that sets up the listener, the data file, the config and the command
 * executors on enable. It holds the static maps that other classes read and write for player
 * state: Statuses is keyed by Player object, while Info, Time and UserName are keyed by name. It
 * also sends action-bar messages by reaching versioned NMS classes through reflection on the
 * running server's class.
 */
package io.Jerry.Login;

import io.Jerry.Login.Util.Cfg;
import io.Jerry.Login.Util.Data;
import io.Jerry.Login.Util.Status;

import java.io.File;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static HashMap<Player, Status> Statuses = new HashMap<Player, Status>();
	public static HashMap<String, Boolean> Info = new HashMap<String, Boolean>();
	public static HashMap<String, Long> Time = new HashMap<String, Long>();
	public static HashMap<String, String> UserName = new HashMap<String, String>();
	public static String Name;
	public static Plugin PL;

	public void onEnable() {
		PL = this;
		Name = getName();
		getServer().getPluginManager().registerEvents(
				new PlayerListener(), this);
		Data.Initialize(new File("plugins/Account/PlayerData.dat"));
		Cfg.config = getConfig();
		Cfg.config.options().copyDefaults(true);
		saveConfig();
		getCommand("pw").setExecutor(new Commands());
		getCommand("logout").setExecutor(new Commands());
		Bukkit.getServer().getLogger()
				.info("["+Name+"] 初始化完成...");
		// Players already online when the plugin enables are marked NORMAL, so they can use
		// commands without logging in.
		for (World w : Bukkit.getWorlds()) {
			for (Player p : w.getPlayers())
				Statuses.put(p, Status.NORMAL);
		}
	}
	public static long getLastTime(Player p) {
		// A name with no recorded time yields 999999999 rather than failing on a null entry.
		if (Time.get(p.getName()) == null)
			return 999999999;
		return Time.get(p.getName()).longValue();
	}
	public static void setUser(Player p, Status status) {
		Statuses.put(p, status);
	}
	public static Status getUser(Player p) {
		return Statuses.get(p);
	}
	public static void setInfo(String p, boolean b) {
		Info.put(p, Boolean.valueOf(b));
	}
	public static boolean getInfo(String p) {
		return Info.get(p).booleanValue();
	}
	public static Class<?> getNmsClass(String nmsClassName)
			throws ClassNotFoundException {
		// Takes the fourth dot-separated part of the CraftBukkit package. For example,
		// org.bukkit.craftbukkit.v1_8_R3 gives v1_8_R3, so the result is
		// net.minecraft.server.v1_8_R3 followed by the requested name.
		return Class.forName("net.minecraft.server."
				+ Bukkit.getServer().getClass().getPackage().getName()
						.replace(".", ",").split(",")[3] + "." + nmsClassName);
	}
	public static String getServerVersion() {
		// The 23 skipped characters are the prefix org.bukkit.craftbukkit., which leaves only the
		// version part.
		return Bukkit.getServer().getClass().getPackage().getName()
				.substring(23);
	}
	// Shows msg in the player's action bar via an NMS chat packet (position 2).
	public static void Send(Player p, String msg) {
		String version = Bukkit.getServer().getClass().getPackage().getName()
				.split("\\.")[3];
		try {
			// On v1_8_R1 the serializer is a top-level class, while later versions nest it in
			// IChatBaseComponent. Its static method a turns the JSON text into a chat component.
			Object chatComponent = getNmsClass(
					version.equalsIgnoreCase("v1_8_R1") ? "ChatSerializer"
							: "IChatBaseComponent$ChatSerializer").getMethod(
					"a", new Class[] {String.class})
					.invoke(null, "{'text': '" + msg + "'}");
			Object packet = getNmsClass("PacketPlayOutChat").getConstructor(
					new Class[] {getNmsClass("IChatBaseComponent"),
							Byte.TYPE}).newInstance(
					chatComponent, Byte.valueOf("2"));
			// Reaches the player's connection through getHandle and the playerConnection field,
			// then sends the packet on it.
			Object handle = p.getClass().getMethod("getHandle", new Class[0])
					.invoke(p, new Object[0]);
			Object connection = handle.getClass().getField("playerConnection")
					.get(handle);
			connection
					.getClass()
					.getMethod("sendPacket",
							new Class[] {getNmsClass("Packet")})
					.invoke(connection, new Object[] {packet});
		} catch (Exception ex) {
			// Any reflection failure is broadcast to every online player instead of being thrown.
			Bukkit.broadcastMessage("Error of " + ex.getMessage());
		}
	}
}
