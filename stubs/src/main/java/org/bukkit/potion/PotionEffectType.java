// Stand-in of the server.
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS
}
