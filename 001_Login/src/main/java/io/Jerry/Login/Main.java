/*
 * Serves as the plugin entry point: it wires up the listener, the data and language files, the
 * config and both commands. It also holds static per-player state that the other classes read and
 * write. Statuses maps each Player object to its current step, and the name-keyed maps hold extra
 * flags, times and names. Send pushes a message through a reflected chat packet and falls back to
 * plain chat on any failure.
 */
package io.Jerry.Login;

import io.Jerry.Login.Util.Cfg;
import io.Jerry.Login.Util.Data;
import io.Jerry.Login.Util.Language;
import io.Jerry.Login.Util.Status;

import java.io.File;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public static HashMap<Player, Status> Statuses = new HashMap<>();
    public static HashMap<String, Boolean> Info = new HashMap<>();
    public static HashMap<String, Long> Time = new HashMap<>();
    public static HashMap<String, String> UserName = new HashMap<>();
    public static String Name;
    public static Main PL;

    public void onEnable() {
        // PL must be set before Language.Initialize, because that method reads the bundled
        // language file through Main.PL.getResource.
        PL = this;
        Name = getName();
        getServer().getPluginManager().registerEvents(new PlayerListener(), this);
        Data.Initialize(new File("plugins/Account/PlayerData.dat"));
        Language.Initialize(new File("plugins/Account/Language.yml"));
        // Cfg.config must be set before any Language.get call, since messages fill in the password
        // length limits from the config.
        Cfg.config = getConfig();
        Cfg.config.options().copyDefaults(true);
        saveConfig();
        getCommand("pw").setExecutor(new Commands());
        getCommand("logout").setExecutor(new Commands());
        Bukkit.getServer().getLogger().info("[" + Name + "] " + Language.get("Initialization_is_complete") + "...");
        // Players already online when the plugin enables, for example after a reload, start as
        // NORMAL so that commands work for them.
        for (World world : Bukkit.getWorlds())
            for (Player player : world.getPlayers())
                Statuses.put(player, Status.NORMAL);
    }

    public static long getLastTime(Player player) {
        // A name with no recorded time yields the fixed value 999999999 instead of null.
        if (Time.get(player.getName()) == null) return 999999999;
        return Time.get(player.getName());
    }

    public static void setUser(Player player, Status status) {
        Statuses.put(player, status);
    }

    public static Status getUser(Player player) {
        return Statuses.get(player);
    }

    public static void setInfo(String name, boolean bo) {
        Info.put(name, bo);
    }

    public static boolean getInfo(String name) {
        return Info.get(name);
    }

    public static Class<?> getNmsClass(String nmsClassName) throws ClassNotFoundException {
        // The fourth dot-separated part of the CraftBukkit package picks the versioned NMS
        // package, e.g. v1_8_R3 from org.bukkit.craftbukkit.v1_8_R3.
        return Class.forName("net.minecraft.server." + Bukkit.getServer().getClass().getPackage().getName()
                .replace(".", ",").split(",")[3] + "." + nmsClassName);
    }

    public static String getServerVersion() {
        // Skips the 23 characters of org.bukkit.craftbukkit., leaving e.g. v1_8_R3.
        return Bukkit.getServer().getClass().getPackage().getName().substring(23);
    }

    public static void Send(Player player, String msg) {
        String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        try {
            // For v1_8_R1 the serializer is looked up as a top-level ChatSerializer class, and for
            // every other version as a class nested in IChatBaseComponent. The text is wrapped in
            // a JSON object before it is serialized.
            Object component = getNmsClass(version.equalsIgnoreCase("v1_8_R1") ? "ChatSerializer" : "IChatBaseComponent$ChatSerializer")
                    .getMethod("a", String.class).invoke(null, "{'text': '" + msg + "'}");
            Object packet = getNmsClass("PacketPlayOutChat").getConstructor(getNmsClass("IChatBaseComponent"), byte.class).newInstance(component, Byte.valueOf("2"));
            Object handle = player.getClass().getMethod("getHandle").invoke(player);
            Object connection = handle.getClass().getField("playerConnection").get(handle);
            connection.getClass().getMethod("sendPacket", getNmsClass("Packet")).invoke(connection, packet);
        } catch (Exception e) {
            // Where the packet can't be built or sent, the message goes to the player's chat.
            player.sendMessage(msg);
        }
    }
}
