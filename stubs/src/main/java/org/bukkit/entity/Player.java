// Stand-in of the server.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends CommandSender {
	boolean isOp();

	InetSocketAddress getAddress();

	/**
	 * Returns nothing here; Bukkit's openInventory returns an InventoryView.
	 */
	void openInventory(Inventory inventory);

	void closeInventory();

	void kickPlayer(String message);

	void addPotionEffect(PotionEffect effect);

	void removePotionEffect(PotionEffectType type);
}
