/*
 * Attaches three freefall flags to every player as a Forge capability and keeps the client's copy
 * in step with the server's. Each Player, on either side, gets its own fresh PlayerVariables when
 * it is created. Server code changes the flags and then calls syncPlayerVariables, which sends all
 * three flags to that one player as a PlayerVariablesSyncMessage. The client handler copies them
 * into its local player's capability.
 */
package net.mcreator.freefallmod.network;

import java.util.function.Supplier;

import net.mcreator.freefallmod.FreefallmodMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber
public class FreefallmodModVariables {
	/**
	 * Attach, lookup and the sync handler all use this one key. getCapability compares keys by
	 * identity, so any other Capability object finds nothing.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@SubscribeEvent
	public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		// Client and server players each get a separate instance, which is why changes must be
		// synced.
		if (event.getObject() instanceof Player)
			event.addCapability(new ResourceLocation("freefallmod", "player_variables"), new PlayerVariables());
	}

	public static class PlayerVariables implements ICapabilityProvider {
		public boolean is_freefall, was_freefall, is_fast_freefalling;

		public void syncPlayerVariables(Entity entity) {
			// For any entity that is not a ServerPlayer this sends nothing, so it has no effect
			// when called on the client.
			if (entity instanceof ServerPlayer serverPlayer)
				FreefallmodMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Returns itself for this capability and empty for every other, so each provider
			// serves exactly one capability.
			return cap == PLAYER_VARIABLES_CAPABILITY ? LazyOptional.of(() -> this).cast() : LazyOptional.empty();
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		/**
		 * Must read in the order buffer writes: is_freefall, was_freefall, is_fast_freefalling,
		 * one boolean each.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.is_freefall = buffer.readBoolean();
			this.data.was_freefall = buffer.readBoolean();
			this.data.is_fast_freefalling = buffer.readBoolean();
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeBoolean(message.data.is_freefall);
			buffer.writeBoolean(message.data.was_freefall);
			buffer.writeBoolean(message.data.is_fast_freefalling);
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// If the local player lacks the capability, the values go into a throwaway object
				// and the update is lost.
				PlayerVariables variables = Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
				variables.is_freefall = message.data.is_freefall;
				variables.was_freefall = message.data.was_freefall;
				variables.is_fast_freefalling = message.data.is_fast_freefalling;
			});
		}
	}
}
