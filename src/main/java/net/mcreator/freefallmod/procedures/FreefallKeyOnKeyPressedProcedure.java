/*
 * Toggles freefall for an entity each time the freefall key is handled. When is_freefall is unset
 * and m_20096_ is false, it sets is_freefall and was_freefall, starts the freefall animation
 * (locally on a client, by broadcast on a server) and, for players, clears f_35935_ and calls
 * m_6885_. When is_freefall is already set, it starts the transition animation and clears both
 * flags. FreefallProcedure reads the same flags on every player tick to steer the fall.
 */
package net.mcreator.freefallmod.procedures;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.Iterator;
import java.util.List;

import net.mcreator.freefallmod.FreefallmodMod;
import net.mcreator.freefallmod.network.FreefallmodModVariables;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkDirection;

public class FreefallKeyOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		// Reads use orElse with a fresh PlayerVariables, so an entity without the capability is
		// read through default values, while the ifPresent writes below leave it untouched.
		if (entity == null)
			return;
		if (!(entity.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FreefallmodModVariables.PlayerVariables())).is_freefall) {
			// freefall can only be started while airborne
			if (!entity.m_20096_()) {
				// Each flag is set in its own ifPresent call and synced right after, so a press
				// causes two syncs; setting was_freefall here means FreefallProcedure's
				// not-was_freefall test does not fire on the first tick after the press.
				entity.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.is_freefall = true;
					capability.syncPlayerVariables(entity);
				});
				entity.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.was_freefall = true;
					capability.syncPlayerVariables(entity);
				});
				// On the client only the entity's own animation layer stored under
				// player_animation changes; if that layer is absent the call is skipped.
				if (world.m_5776_() && entity instanceof AbstractClientPlayer) {
					AbstractClientPlayer player = (AbstractClientPlayer) entity;
					ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
							.get(new ResourceLocation("freefallmod", "player_animation"));
					if (animation != null)
						animation.setAnimation(new KeyframeAnimationPlayer(
								PlayerAnimationRegistry.getAnimation(new ResourceLocation("freefallmod", "freefall"))));
				}
				// tell every connected remote client to play the animation
				if (!world.m_5776_() && (entity instanceof Player && world instanceof ServerLevel _server)) {
					// The connection list is locked while it is walked, and every connection with
					// m_129537_ false and m_129536_ true receives a message carrying the animation
					// name, the entity id and true.
					List<Connection> _cons = _server.m_7654_().m_129919_().m_184193_();
					synchronized (_cons) {
						Iterator<Connection> connections = _cons.iterator();
						while (connections.hasNext()) {
							Connection connection = connections.next();
							if (!connection.m_129537_() && connection.m_129536_()) {
								FreefallmodMod.PACKET_HANDLER.sendTo(
										new SetupPlayerAnimationProcedure.FreefallmodModAnimationMessage(Component.m_237113_("freefall"), entity.m_19879_(), true), connection,
										NetworkDirection.PLAY_TO_CLIENT);
							}
						}
					}
				}
				// Players also get f_35935_ cleared on m_150110_() and m_6885_ called, after the
				// flags and animations are set.
				if (entity instanceof Player) {
					Player _player = (Player) entity;
					_player.m_150110_().f_35935_ = false;
					_player.m_6885_();
				}
			}
		} else {
			// Pressing again while in freefall ends it: the transition animation starts first,
			// then is_freefall and was_freefall are cleared, and is_fast_freefalling is left as it
			// is.
			if (world.m_5776_() && entity instanceof AbstractClientPlayer) {
				AbstractClientPlayer player = (AbstractClientPlayer) entity;
				ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
						.get(new ResourceLocation("freefallmod", "player_animation"));
				if (animation != null)
					animation.setAnimation(new KeyframeAnimationPlayer(
							PlayerAnimationRegistry.getAnimation(new ResourceLocation("freefallmod", "freefalltransition"))));
			}
			if (!world.m_5776_() && (entity instanceof Player && world instanceof ServerLevel _server)) {
				List<Connection> _cons = _server.m_7654_().m_129919_().m_184193_();
				synchronized (_cons) {
					Iterator<Connection> connections = _cons.iterator();
					while (connections.hasNext()) {
						Connection connection = connections.next();
						if (!connection.m_129537_() && connection.m_129536_()) {
							FreefallmodMod.PACKET_HANDLER.sendTo(
									new SetupPlayerAnimationProcedure.FreefallmodModAnimationMessage(Component.m_237113_("freefalltransition"), entity.m_19879_(), true), connection,
									NetworkDirection.PLAY_TO_CLIENT);
						}
					}
				}
			}
			// Clearing was_freefall as well means FreefallProcedure's non-freefall branch finds
			// nothing to end on the next tick, so it does not send the transition again.
			entity.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.is_freefall = false;
				capability.syncPlayerVariables(entity);
			});
			entity.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.was_freefall = false;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
