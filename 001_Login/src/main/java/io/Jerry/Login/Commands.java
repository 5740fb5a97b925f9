/*
 * Handles the pw and logout commands, but only for players whose status is NORMAL; anyone in the
 * middle of an operation gets a reminder instead. With pw, no argument opens the player's own
 * menu, and one argument lets an operator open a registered player's menu. Any other label logs
 * the player out.
 */
package io.Jerry.Login;

import io.Jerry.Login.Util.Data;
import io.Jerry.Login.Util.Language;
import io.Jerry.Login.Util.Menu;
import io.Jerry.Login.Util.Status;
import io.Jerry.Login.Util.Util;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) return false;
        Player player = (Player) sender;
        Status status = Main.getUser(player);
        // A player with no entry in Main.Statuses is blocked the same way as one in the middle of
        // an operation.
        if (status == null || status != Status.NORMAL) {
            Main.Send(player, Language.get("Please_complete_your_current_operating"));
            return true;
        }
        if (label.equalsIgnoreCase("pw")) {
            if (args.length == 0)
                player.openInventory(Menu.getSelf());
            else if (args.length == 1 && player.isOp()) {
                if (Data.isRegistered(args[0]))
                    player.openInventory(Menu.getOther(args[0]));
                else player.sendMessage(Language.get("He_has_not_register"));
            } else player.sendMessage(Language.get("Wrong_operation"));
        } else {
            Util.Freeze(player, Status.LOGOUT);
            Main.Send(player, Language.get("Please_login"));
        }
        return true;
    }
}
