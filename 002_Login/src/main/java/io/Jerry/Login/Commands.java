/*
 * Handles the pw and logout commands, but only for players whose status is NORMAL. pw opens the
 * player's own settings menu, or, for an operator who names a registered account, that account's
 * menu. Any other label freezes the player into LOGOUT.
 */
package io.Jerry.Login;

import io.Jerry.Login.Util.Data;
import io.Jerry.Login.Util.Menu;
import io.Jerry.Login.Util.Status;
import io.Jerry.Login.Util.Util;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Non-players get false, so Bukkit answers with the command's usage text.
		if (!(sender instanceof Player)) {
			return false;
		} else {
			Player p = (Player) sender;
			Status status = Main.getUser(p);
			if (status != null && status == Status.NORMAL) {
				if (label.equalsIgnoreCase("pw")) {
					if (args.length == 0) {
						p.openInventory(Menu.getSelf());
					} else if (args.length != 1 || !p.isOp()) {
						p.sendMessage("§c錯誤的操作");
					} else {
						if (Data.isRegistered(args[0])) {
							p.openInventory(Menu.getOther(args[0]));
						} else {
							p.sendMessage("§c他不是註冊用戶");
						}
					}
				} else {
					Util.Freeze(p, Status.LOGOUT);
					Main.Send(p, "§a請登入你的帳號");
				}
			} else {
				Main.Send(p, "§a請先完成你現在的操作");
			}
		}
		return true;
	}
}
