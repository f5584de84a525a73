// Stand-in for the game.
package net.minecraft.server.network;

import java.util.*;

import net.minecraft.network.Connection;

public class ServerConnectionListener {
	/**
	 * A plain list here; the game's is synchronized.
	 */
	private final List<Connection> connections = new ArrayList<>();

	public List<Connection> m_184193_() { return connections; }
}
