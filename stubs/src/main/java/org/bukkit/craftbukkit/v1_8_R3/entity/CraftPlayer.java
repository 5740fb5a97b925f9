// Stand-in of the server.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.net.InetSocketAddress;
import java.util.EnumSet;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A player of the console: all that it gets is printed with its name. */
public class CraftPlayer implements Player {
	private final CraftServer server;
	private final String name;
	private final InetSocketAddress address;
	private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this));
	private final Set<PotionEffectType> effects = EnumSet.noneOf(PotionEffectType.class);
	private boolean op;
	private Inventory inventory;

	public CraftPlayer(CraftServer server, String name, InetSocketAddress address) {
		this.server = server;
		this.name = name;
		this.address = address;
	}

	public void show(String what, String text) {
		server.out.println("[" + name + "] " + what + ": " + text);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		show("chat", message);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	/**
	 * Null when nothing is open; Bukkit returns the player's own inventory view instead.
	 */
	public Inventory getOpenInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		this.inventory = inventory;
		StringBuilder slots = new StringBuilder(inventory.getTitle());
		for (int slot = 0; slot < inventory.getSize(); slot++)
			if (inventory.getItem(slot) != null)
				slots.append(" | ").append(slot).append(" ").append(inventory.getItem(slot).getItemMeta().getDisplayName());
		show("inventory", slots.toString());
	}

	public void closeInventory() {
		inventory = null;
	}

	/**
	 * Fires no PlayerKickEvent before the quit, unlike Bukkit.
	 */
	public void kickPlayer(String message) {
		show("kicked", message);
		server.quit(this);
	}

	public void addPotionEffect(PotionEffect effect) {
		// Keeps only the effect type; duration and amplifier are ignored, so nothing wears off.
		if (effects.add(effect.getType()))
			show("potion effect given", effect.getType().name());
	}

	public void removePotionEffect(PotionEffectType type) {
		if (effects.remove(type))
			show("potion effect taken", type.name());
	}
}
