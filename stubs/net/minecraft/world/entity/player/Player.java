// Stand-in for the game.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private final Abilities abilities = new Abilities();

	public Player(Level level, int id) { super(level, id); }
	public Abilities m_150110_() { return abilities; }
	// the game sends the abilities to the client here; both sides of the stand-in keep their own
	public void m_6885_() {}
}
