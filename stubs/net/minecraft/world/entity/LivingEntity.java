// Stand-in for the game.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	public boolean fallFlying;

	public LivingEntity(Level level, int id) { super(level, id); }
	/**
	 * Reads a plain field; the game reads a synced entity flag.
	 */
	public boolean m_21255_() { return fallFlying; }
}
