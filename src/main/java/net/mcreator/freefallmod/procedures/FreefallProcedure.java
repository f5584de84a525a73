/*
 * Drives freefall movement on every player tick, on whichever side the tick runs, using the
 * is_freefall, was_freefall and is_fast_freefalling capability flags shared with the key
 * procedure. While is_freefall is set it picks fast mode when m_6144_ is true and normal mode
 * otherwise. The animation, sound chance and is_fast_freefalling update for a mode run only on a
 * first tick without was_freefall or when the mode changes. It then overrides vertical speed,
 * marks was_freefall and calls m_20242_(true). Outside freefall it ends a previous freefall with
 * the transition animation and m_20242_(false), and a final check clears is_freefall on m_20096_,
 * m_20069_, m_21255_ or m_20159_.
 */
package net.mcreator.freefallmod.procedures;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.freefallmod.FreefallmodMod;
import net.mcreator.freefallmod.network.FreefallmodModVariables;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class FreefallProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so the procedure runs once per player tick, with the
		// player's position at that point passed as x, y, z for the sounds.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	/**
	 * Public entry without an event; it forwards null, and the event argument is not read in the
	 * body.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Every check repeats getCapability with an orElse fallback, so it sees the values written
		// by the ifPresent lambdas earlier in the same call.
		if ((entity.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FreefallmodModVariables.PlayerVariables())).is_freefall) {
			// sneaking switches to the fast freefall
			if (entity.m_6144_()) {
				// only on the first freefall tick or on entering fast fall, so the animation plays on
				if (!(entity.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FreefallmodModVariables.PlayerVariables())).was_freefall
						|| !(entity.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FreefallmodModVariables.PlayerVariables())).is_fast_freefalling) {
					// After a key press, which sets was_freefall, this block runs only on the
					// first sneaking tick, and the is_fast_freefalling flag set below keeps it
					// from repeating while sneaking continues.
					if (world.m_5776_() && entity instanceof AbstractClientPlayer) {
						AbstractClientPlayer player = (AbstractClientPlayer) entity;
						ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
								.get(new ResourceLocation("freefallmod", "player_animation"));
						if (animation != null)
							animation.setAnimation(new KeyframeAnimationPlayer(
									PlayerAnimationRegistry.getAnimation(new ResourceLocation("freefallmod", "freefallfast"))));
					}
					// tell every connected remote client to play the animation
					if (!world.m_5776_() && (entity instanceof Player && world instanceof ServerLevel _server)) {
						List<Connection> _cons = _server.m_7654_().m_129919_().m_184193_();
						synchronized (_cons) {
							Iterator<Connection> connections = _cons.iterator();
							while (connections.hasNext()) {
								Connection connection = connections.next();
								if (!connection.m_129537_() && connection.m_129536_()) {
									FreefallmodMod.PACKET_HANDLER.sendTo(
											new SetupPlayerAnimationProcedure.FreefallmodModAnimationMessage(Component.m_237113_("freefallfast"), entity.m_19879_(), true), connection,
											NetworkDirection.PLAY_TO_CLIENT);
								}
							}
						}
					}
					entity.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.is_fast_freefalling = true;
						capability.syncPlayerVariables(entity);
					});
					// The sound is tried only on the ticks this block runs, and plays only when
					// the value from Mth.m_216263_ between 0 and 1 is below 0.1.
					if (Mth.m_216263_(RandomSource.m_216327_(), 0, 1) < 0.1) {
						if (world instanceof Level _level) {
							// The server calls m_5594_ with a null player and the client calls
							// m_7785_ with false, both passing 0.3f and 1.5f and the freefall_fast
							// event looked up by id.
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("freefallmod:freefall_fast")), SoundSource.PLAYERS, 0.3f, 1.5f);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("freefallmod:freefall_fast")), SoundSource.PLAYERS, 0.3f, 1.5f,
										false);
							}
						}
					}
				}
				// fast fall: vertical speed of at least 4.5 downwards
				entity.m_20256_(new Vec3(entity.m_20184_().m_7096_(), Math.min(entity.m_20184_().m_7098_() + 0.02, -4.5), entity.m_20184_().m_7094_()));
			} else {
				// only on the first freefall tick or on leaving fast fall
				if (!(entity.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FreefallmodModVariables.PlayerVariables())).was_freefall
						|| (entity.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FreefallmodModVariables.PlayerVariables())).is_fast_freefalling) {
					// On leaving fast fall this restores the freefall animation and clears
					// is_fast_freefalling; the sound here passes 0.2f and 1f and uses the same
					// below-0.1 test.
					if (world.m_5776_() && entity instanceof AbstractClientPlayer) {
						AbstractClientPlayer player = (AbstractClientPlayer) entity;
						ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
								.get(new ResourceLocation("freefallmod", "player_animation"));
						if (animation != null)
							animation.setAnimation(new KeyframeAnimationPlayer(
									PlayerAnimationRegistry.getAnimation(new ResourceLocation("freefallmod", "freefall"))));
					}
					if (!world.m_5776_() && (entity instanceof Player && world instanceof ServerLevel _server)) {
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
					entity.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.is_fast_freefalling = false;
						capability.syncPlayerVariables(entity);
					});
					if (Mth.m_216263_(RandomSource.m_216327_(), 0, 1) < 0.1) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("freefallmod:freefall")),
										SoundSource.PLAYERS, 0.2f, 1f);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("freefallmod:freefall")), SoundSource.PLAYERS, 0.2f, 1f,
										false);
							}
						}
					}
				}
				// normal fall: accelerate downwards up to a terminal speed of 1.1
				entity.m_20256_(new Vec3(entity.m_20184_().m_7096_(), Math.max(entity.m_20184_().m_7098_() - 0.02, -1.1), entity.m_20184_().m_7094_()));
			}
			// was_freefall is set after the mode checks, so on later ticks those checks fire only
			// when is_fast_freefalling no longer matches the sneak state.
			entity.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.was_freefall = true;
				capability.syncPlayerVariables(entity);
			});
			// Applied on every freefall tick after the velocity override, and undone by
			// m_20242_(false) on each tick outside freefall.
			entity.m_20242_(true);
		} else {
			// was_freefall is still set here when the landing check below cleared is_freefall on
			// an earlier tick, since that check does not reset was_freefall.
			if ((entity.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FreefallmodModVariables.PlayerVariables())).was_freefall) {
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
			}
			// The m_20242_(false) call and the was_freefall reset run on every tick outside
			// freefall, whether or not a freefall just ended.
			entity.m_20242_(false);
			entity.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.was_freefall = false;
				capability.syncPlayerVariables(entity);
			});
		}
		// landing, swimming, gliding or riding ends the freefall
		if (entity.m_20096_() || entity.m_20069_() || entity instanceof LivingEntity _livEnt && _livEnt.m_21255_() || entity.m_20159_()) {
			// This check runs on every tick, in or out of freefall; on a freefall tick
			// was_freefall has just been set above, so landing on that tick sends the transition
			// here.
			if ((entity.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FreefallmodModVariables.PlayerVariables())).was_freefall) {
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
			}
			// Only is_freefall is cleared, so the next tick takes the non-freefall branch above,
			// which calls m_20242_(false) and resets was_freefall.
			entity.getCapability(FreefallmodModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.is_freefall = false;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
