// Stand-in for the game: plain state, no physics.
package net.minecraft.world.entity;

import java.util.Collection;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity {
	private final Level level;
	private final int id;
	private final Collection<ICapabilityProvider> capabilities;
	public double x, y, z;
	public Vec3 deltaMovement = new Vec3(0, 0, 0);
	/**
	 * These are plain fields that tests set directly; the game derives them from physics and
	 * collisions.
	 */
	public boolean onGround, inWater, passenger, shiftKeyDown, noGravity;

	public Entity(Level level, int id) {
		this.level = level;
		this.id = id;
		// Construction adds the entity to its level, so m_6815_ finds it by id, whereas the game
		// adds entities to a level separately.
		level.entities.add(this);
		AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
		MinecraftForge.EVENT_BUS.post(event);
		capabilities = event.capabilities.values();
	}

	public Level m_9236_() { return level; }
	public int m_19879_() { return id; }
	public double m_20185_() { return x; }
	public double m_20186_() { return y; }
	public double m_20189_() { return z; }
	public boolean m_20096_() { return onGround; }
	public boolean m_20069_() { return inWater; }
	public boolean m_20159_() { return passenger; }
	public boolean m_6144_() { return shiftKeyDown; }
	public Vec3 m_20184_() { return deltaMovement; }
	public void m_20256_(Vec3 motion) { deltaMovement = motion; }
	public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

	public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) { return capabilities.stream().map(provider -> provider.getCapability(capability, side)).filter(LazyOptional::isPresent).findFirst().orElse(LazyOptional.empty()); }
}
