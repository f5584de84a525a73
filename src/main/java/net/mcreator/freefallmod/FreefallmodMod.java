/*
 * Mod entry point that Forge constructs by the id freefallmod. The constructor connects the sound
 * registry to the mod event bus and registers three message types on one network channel, and
 * client and server must list them identically.
 */
package net.mcreator.freefallmod;

import net.mcreator.freefallmod.init.FreefallmodModSounds;
import net.mcreator.freefallmod.network.FreefallKeyMessage;
import net.mcreator.freefallmod.network.FreefallmodModVariables.PlayerVariablesSyncMessage;
import net.mcreator.freefallmod.procedures.SetupPlayerAnimationProcedure.FreefallmodModAnimationMessage;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("freefallmod")
public class FreefallmodMod {
	/**
	 * Both sides send the version "1" and accept only an exact "1", so a peer that reports any
	 * other version is refused.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("freefallmod", "freefallmod"), () -> "1", "1"::equals, "1"::equals);

	public FreefallmodMod() {
		FreefallmodModSounds.REGISTRY.register(FMLJavaModLoadingContext.get().getModEventBus());
		// Indices 0, 1 and 2 tag each message on the wire. Changing one on only one side makes the
		// receiver decode a packet with the wrong class.
		PACKET_HANDLER.registerMessage(0, FreefallKeyMessage.class, FreefallKeyMessage::buffer, FreefallKeyMessage::new, FreefallKeyMessage::handler);
		PACKET_HANDLER.registerMessage(1, PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
		PACKET_HANDLER.registerMessage(2, FreefallmodModAnimationMessage.class, FreefallmodModAnimationMessage::buffer, FreefallmodModAnimationMessage::new, FreefallmodModAnimationMessage::handler);
	}
}
