// Stand-in for the game.
package net.minecraft.server;

import net.minecraft.server.network.ServerConnectionListener;

public class MinecraftServer {
	private final ServerConnectionListener connection = new ServerConnectionListener();

	public ServerConnectionListener m_129919_() { return connection; }
}
