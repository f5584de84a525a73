// Stand-in for the game.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	/**
	 * The game's constructor also takes a server and a profile.
	 */
	public ServerPlayer(ServerLevel level, int id) { super(level, id); }
}
