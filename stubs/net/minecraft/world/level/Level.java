// Stand-in for the game: sounds are printed and kept.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level implements LevelAccessor {
	public final List<Entity> entities = new ArrayList<>();
	public final List<String> sounds = new ArrayList<>();

	public boolean m_5776_() { return false; }
	public Entity m_6815_(int id) { return entities.stream().filter(entity -> entity.m_19879_() == id).findFirst().orElse(null); }
	/**
	 * Player, position and source are ignored, and only the sound, volume and pitch are recorded,
	 * whereas the game uses all of them.
	 */
	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sound(sound, volume, pitch); }
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) { sound(sound, volume, pitch); }
	private void sound(SoundEvent sound, float volume, float pitch) { String line = (m_5776_() ? "client" : "server") + " sound " + sound.m_11660_() + " " + volume + " " + pitch; System.out.println(line); sounds.add(line); }
}
