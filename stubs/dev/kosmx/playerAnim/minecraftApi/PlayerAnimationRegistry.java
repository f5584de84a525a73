// Stand-in for the animation library: an animation exists when its JSON file does.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import net.minecraft.resources.ResourceLocation;

public class PlayerAnimationRegistry {
	public static KeyframeAnimation getAnimation(ResourceLocation id) {
		return PlayerAnimationRegistry.class.getResource("/assets/" + id.m_135827_() + "/player_animation/" + id.m_135815_() + ".json") == null ? null : new KeyframeAnimation(id);
	}
}
