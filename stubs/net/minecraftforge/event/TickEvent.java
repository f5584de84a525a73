// Stand-in for Forge.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
	public enum Phase { START, END }

	/**
	 * Has no phase here, unlike Forge's.
	 */
	public static class ClientTickEvent extends TickEvent {}

	public static class PlayerTickEvent extends TickEvent {
		public final Phase phase;
		public final Player player;

		public PlayerTickEvent(Phase phase, Player player) { this.phase = phase; this.player = player; }
	}
}
