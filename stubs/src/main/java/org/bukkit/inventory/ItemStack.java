// Stand-in of the server.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Hands out and keeps copies of its meta, so one meta can name several items. */
public class ItemStack {
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
	}

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}
}
