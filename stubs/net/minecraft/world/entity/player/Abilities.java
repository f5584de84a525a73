// Stand-in for the game.
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean f_35935_;
}
