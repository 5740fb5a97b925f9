/*
 * Holds each player in a login status from join until they give a correct answer in chat. Outside
 * NORMAL, moves are cancelled and chat lines are consumed as answers. onJoin picks REGISTER or
 * LOGIN, or restores NORMAL after a recent leave that onQuit timed. onChat checks each answer and
 * moves registration, login, password change and unregistering forward. onClick reads the password
 * menu, whose title may name another account for an op, and sets statuses that onChat then
 * completes; whispers to players outside NORMAL are refused.
 */
package io.Jerry.Login;

import io.Jerry.Login.Util.Cfg;
import io.Jerry.Login.Util.Data;
import io.Jerry.Login.Util.Language;
import io.Jerry.Login.Util.Status;
import io.Jerry.Login.Util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        boolean registered = Data.isRegistered(player.getName());
        // Skipping the password needs an account, recovery turned on and a leave less than
        // getRecover() seconds ago: with 60, a leave 30 s back gives 30000 < 60000. onQuit drops
        // the Time entry for any leave outside NORMAL.
        if (registered && Cfg.isRecover() && System.currentTimeMillis() - Main.getLastTime(player) < Cfg.getRecover() * 1000L) {
            Main.setUser(player, Status.NORMAL);
            player.sendMessage(Language.get("Recovered"));
        } else {
            Util.Freeze(player, registered ? Status.LOGIN : Status.REGISTER);
            Main.Send(player, Language.get(registered ? "Please_login" : "Please_register"));
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        // Only a player whose last leave was in NORMAL can be recovered.
        if (Main.getUser(player) == Status.NORMAL) Main.Time.put(player.getName(), System.currentTimeMillis());
        else Main.Time.remove(player.getName());
        Main.Statuses.remove(player);
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        // Applies in every non-NORMAL status, including menu steps such as CHANGE_STEP1.
        if (Main.getUser(e.getPlayer()) != Status.NORMAL) e.setCancelled(true);
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        // Nobody can whisper a player who has not logged in.
        String[] words = e.getMessage().split(" ");
        // The first word must be /msg, /tell or /w in any letter case: "/TELL Bob hi" targets Bob,
        // while a bare "/msg" targets no one, and offline names give null.
        Player target = words.length > 1 && words[0].matches("(?i)/(msg|tell|w)") ? Bukkit.getPlayerExact(words[1]) : null;
        if (target != null && Main.getUser(target) != Status.NORMAL) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(Language.get("Can_not_whisper"));
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player player = e.getPlayer();
        Status status = Main.getUser(player);
        if (status == Status.NORMAL) return;
        // Outside NORMAL a chat line is the answer to the current step, never broadcast.
        e.setCancelled(true);
        String name = player.getName(), text = e.getMessage();
        // These steps check the current password; REGISTER, CHANGE_STEP2 and CHANGE_OTHER take a
        // new one, which is checked only for length.
        boolean asksPassWord = status == Status.LOGIN || status == Status.LOGOUT || status == Status.CHANGE_STEP1 || status == Status.UNREGISTER;
        // With a range of 4 to 16, for example, "ab" or a 17-character line is refused and the
        // status stays, so the player just types again.
        if (asksPassWord ? !Util.isPassWord(name, text) : !Util.isLength(text)) {
            player.sendMessage(Language.get(asksPassWord ? "Wrong_password" : "Password_length"));
            return;
        }
        switch (status) {
        case REGISTER:
            // The algorithm name is stored beside the hash, so isPassWord keeps using the
            // account's own algorithm if the configured one changes.
            Data.Registered(name, Util.getIp(player), Util.Hash(text, Cfg.getEncryption()), Cfg.getEncryption(), Cfg.isForcedGenuine());
            Util.Unfreeze(player);
            player.sendMessage(Language.get("Register_success"));
            break;
        case LOGIN:
        case LOGOUT:
            Util.Unfreeze(player);
            player.sendMessage(Language.get("Login_success"));
            String ip = Util.getIp(player);
            // A record needs an address other than the one Data holds, and both the server-wide
            // switch and the account's switch on; the record is keyed by the login time.
            if (!ip.equals(Data.getIp(name)) && Cfg.isRecordIP() && Data.isRecordIP(name))
                Data.addRecord(name, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), ip);
            // Every record is shown on every login, including the one just added; null means there
            // are none.
            List<String> records = Data.getRecords(name);
            if (records != null)
                for (String time : records)
                    player.sendMessage(Language.get("Suspicious_login").replace("%Time%", time).replace("%Ip%", Data.getRecord(name, time)));
            break;
        case CHANGE_STEP1:
            Main.setUser(player, Status.CHANGE_STEP2);
            Main.Send(player, Language.get("Enter_new_password"));
            break;
        case CHANGE_STEP2:
        case CHANGE_OTHER:
            // An op's change goes to the account that the op's menu was opened for.
            String account = status == Status.CHANGE_OTHER ? Main.UserName.remove(name) : name;
            Data.ChangePassWord(account, Util.Hash(text, Cfg.getEncryption()), Cfg.getEncryption());
            // setUser rather than Unfreeze: these steps start from the menu without Freeze, so
            // there is no blindness to remove.
            Main.setUser(player, Status.NORMAL);
            player.sendMessage(Language.get("Password_changed"));
            break;
        case UNREGISTER:
            Data.UnRegistered(name);
            Util.Freeze(player, Status.REGISTER);
            Main.Send(player, Language.get("Please_register"));
            break;
        default:
            break;
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        String title = e.getInventory().getTitle(), menu = Language.get("Password_Option");
        // Other inventories are left alone; for the menu, cancelling keeps its items from being
        // taken.
        if (!title.startsWith(menu)) return;
        e.setCancelled(true);
        Player player = (Player) e.getWhoClicked();
        player.closeInventory();
        // The rest of the title names the account of an op's /pw NAME; it is empty in a player's own menu.
        String other = title.substring(menu.length());
        String name = other.isEmpty() ? player.getName() : other;
        Player owner = Bukkit.getPlayerExact(name);
        switch (e.getRawSlot()) {
        case 0:
            if (owner != null) {
                Util.Freeze(owner, Status.LOGOUT);
                Main.Send(owner, Language.get("Please_login"));
            }
            break;
        case 1:
            // An op's target waits in UserName for onChat; the player's own menu asks for the old
            // password first, while the op's asks only for the new one.
            if (!other.isEmpty()) Main.UserName.put(player.getName(), other);
            Main.setUser(player, other.isEmpty() ? Status.CHANGE_STEP1 : Status.CHANGE_OTHER);
            Main.Send(player, Language.get(other.isEmpty() ? "Enter_old_password" : "Enter_new_password"));
            break;
        case 2:
            boolean record = !Data.isRecordIP(name);
            Data.setRecordIP(name, record);
            player.sendMessage(Language.get(record ? "Ip_record_on" : "Ip_record_off"));
            break;
        case 3:
            Data.ClearRecord(name);
            player.sendMessage(Language.get("Ip_record_cleared"));
            break;
        case 8:
            // The owner confirms with the password through onChat; an op's menu deletes the
            // account at once and holds the owner, if online, in REGISTER.
            if (other.isEmpty()) {
                Main.setUser(player, Status.UNREGISTER);
                Main.Send(player, Language.get("Enter_password_to_unregister"));
                break;
            }
            Data.UnRegistered(name);
            player.sendMessage(Language.get("Account_deleted"));
            if (owner != null) {
                Util.Freeze(owner, Status.REGISTER);
                Main.Send(owner, Language.get("Please_register"));
            }
            break;
        default:
            break;
        }
    }
}
