/*
 * Builds the password-settings inventories. Five named items with lore are set up once when the
 * class loads. They are then placed in a nine-slot inventory, either for the player themself or,
 * with an account name added to the title, for another account. Both layouts put four items in
 * slots 0 to 3 and the unregister item in slot 8.
 */
package io.Jerry.Login.Util;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Menu {
	public static ItemStack Logout = new ItemStack(Material.WOOD_DOOR);
	public static ItemStack ChangePassWord = new ItemStack(Material.NAME_TAG);
	public static ItemStack UnRegister = new ItemStack(Material.BARRIER);
	public static ItemStack RecordIP = new ItemStack(Material.ENCHANTED_BOOK);
	public static ItemStack ClearRecord = new ItemStack(Material.IRON_BARDING);
	static {
		// The single meta taken from Logout is renamed and given new lore before it is applied to
		// each item in turn.
		ItemMeta meta = Logout.getItemMeta();
		meta.setDisplayName("§a登出");
		meta.setLore(Arrays.asList("§3登出並鎖住你的帳號", "§3玩家將暫時不能密語你"));
		Logout.setItemMeta(meta);

		meta.setDisplayName("§a更改密碼");
		meta.setLore(Arrays.asList("§3更改你的帳號密碼", "§3密碼長度需符合要求"));
		ChangePassWord.setItemMeta(meta);

		meta.setDisplayName("§a註銷帳號");
		meta.setLore(Arrays.asList("§3註銷你的帳號", "§3此動作將無法還原"));
		UnRegister.setItemMeta(meta);

		meta.setDisplayName("§a開啟/停用Ip紀錄");
		meta.setLore(Arrays.asList("§3當不是你註冊帳號時", "§3所使用的ip登入將會被紀錄", "§3如果你是浮動ip請停用此項"));
		RecordIP.setItemMeta(meta);

		meta.setDisplayName("§a清除Ip紀錄");
		meta.setLore(Arrays.asList("§3清除可疑的Ip紀錄"));
		ClearRecord.setItemMeta(meta);
	}
	public static Inventory getSelf() {
		Inventory inv = Bukkit.createInventory(null, 9, "密碼選項");
		inv.setItem(0, Logout);
		inv.setItem(1, ChangePassWord);
		inv.setItem(2, RecordIP);
		inv.setItem(3, ClearRecord);
		inv.setItem(8, UnRegister);
		return inv;
	}
	public static Inventory getOther(String name) {
		// Only the title differs from getSelf, since it ends with the given account name.
		Inventory inv = Bukkit.createInventory(null, 9, "密碼選項 " + name);
		inv.setItem(0, Logout);
		inv.setItem(1, ChangePassWord);
		inv.setItem(2, RecordIP);
		inv.setItem(3, ClearRecord);
		inv.setItem(8, UnRegister);
		return inv;
	}
}
