/*
 * Builds the nine-slot password option menus from five shared item stacks. Their names come from
 * the language file, and their lore is fixed text. The static block calls Language.get, so
 * Language and Cfg must be initialized before Menu is first used.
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
		// One meta object is reused: each stack receives it after its name and lore are replaced,
		// so the order of the set calls matters.
		ItemMeta meta = Logout.getItemMeta();
		meta.setDisplayName(Language.get("Logout"));
		meta.setLore(Arrays.asList("§3登出並鎖住你的帳號", "§3玩家將暫時不能密語你"));
		Logout.setItemMeta(meta);
		meta.setDisplayName(Language.get("Change_password"));
		meta.setLore(Arrays.asList("§3更改你的帳號密碼", "§3密碼長度需符合要求"));
		ChangePassWord.setItemMeta(meta);
		meta.setDisplayName(Language.get("UnRegister"));
		meta.setLore(Arrays.asList("§3註銷你的帳號", "§3此動作將無法還原"));
		UnRegister.setItemMeta(meta);
		meta.setDisplayName(Language.get("Open_or_close_ip_record_system"));
		meta.setLore(Arrays.asList("§3當不是你註冊帳號時", "§3所使用的ip登入將會被紀錄", "§3如果你是浮動ip請停用此項"));
		RecordIP.setItemMeta(meta);
		meta.setDisplayName(Language.get("Clear_ip_record"));
		meta.setLore(Arrays.asList("§3清除可疑的Ip紀錄"));
		ClearRecord.setItemMeta(meta);
	}

	public static Inventory getSelf() {
		// Slots 0 to 3 hold logout, change password, IP record and clear record, with unregister
		// alone in the last slot, 8.
		Inventory inv = Bukkit.createInventory(null, 9, Language.get("Password_Option"));
		inv.setItem(0, Logout);
		inv.setItem(1, ChangePassWord);
		inv.setItem(2, RecordIP);
		inv.setItem(3, ClearRecord);
		inv.setItem(8, UnRegister);
		return inv;
	}

	public static Inventory getOther(String user) {
		// Uses the same layout as getSelf, with the target's name appended to the option title.
		Inventory inv = Bukkit.createInventory(null, 9, Language.get("Password_Option") + user);
		inv.setItem(0, Logout);
		inv.setItem(1, ChangePassWord);
		inv.setItem(2, RecordIP);
		inv.setItem(3, ClearRecord);
		inv.setItem(8, UnRegister);
		return inv;
	}
}
