// Stand-in for the game.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	/**
	 * Each level here makes its own server, whereas the game's levels share one.
	 */
	private final MinecraftServer server = new MinecraftServer();

	public MinecraftServer m_7654_() { return server; }
}
