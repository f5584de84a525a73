// Stand-in for the game.
package net.minecraft.client;

import java.util.*;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public AbstractClientPlayer f_91074_;
	public ClientLevel f_91073_;
	public Object f_91080_;
	/**
	 * The game keeps key mappings in its options instead.
	 */
	public final List<KeyMapping> keyMappings = new ArrayList<>();

	public static Minecraft m_91087_() { return INSTANCE; }
}
