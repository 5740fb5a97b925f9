// Stand-in of the server.
package org.bukkit;

public enum Material {
	WOOD_DOOR, NAME_TAG, BARRIER, ENCHANTED_BOOK, IRON_BARDING
}
