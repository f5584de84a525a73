// Stand-in for the game.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public boolean m_5776_() { return true; }
}
