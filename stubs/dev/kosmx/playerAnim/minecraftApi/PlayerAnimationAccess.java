// Stand-in for the animation library: each player's layers, made by the factories once per player.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.*;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public class PlayerAnimationAccess {
	private static final Map<AbstractClientPlayer, Map<ResourceLocation, IAnimation>> DATA = new WeakHashMap<>();

	public static Map<ResourceLocation, IAnimation> getPlayerAssociatedData(AbstractClientPlayer player) {
		// Layers are built on the first lookup, not when the player is created as in the library.
		return DATA.computeIfAbsent(player, key -> {
			Map<ResourceLocation, IAnimation> data = new HashMap<>();
			PlayerAnimationFactory.ANIMATION_DATA_FACTORY.factories.forEach((id, factory) -> data.put(id, factory.apply(player)));
			return data;
		});
	}
}
