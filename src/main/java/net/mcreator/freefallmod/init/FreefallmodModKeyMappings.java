/*
 * Defines the client-side freefall key (default R, movement category), registers it when the mod
 * bus fires RegisterKeyMappingsEvent, and turns its presses into freefall toggles. The anonymous
 * KeyMapping overrides m_7249_ so that each new press both sends a FreefallKeyMessage(0, 0) to the
 * server and calls FreefallKeyMessage.pressAction for the local player, while the nested listener
 * calls m_90859_ on the key each client tick while f_91080_ is null.
 */
package net.mcreator.freefallmod.init;

import org.lwjgl.glfw.GLFW;

import net.mcreator.freefallmod.FreefallmodMod;
import net.mcreator.freefallmod.network.FreefallKeyMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FreefallmodModKeyMappings {
	public static final KeyMapping FREEFALL_KEY = new KeyMapping("key.freefallmod.freefall_key", GLFW.GLFW_KEY_R, "key.categories.movement") {
		// Remembers the last state passed to m_7249_, so a run of true values fires once: the
		// sequence false, true, true, false, true sends two messages.
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			// react only on the transition from released to pressed
			if (isDownOld != isDown && isDown) {
				FreefallmodMod.PACKET_HANDLER.sendToServer(new FreefallKeyMessage(0, 0));
				FreefallKeyMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(FREEFALL_KEY);
	}

	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			if (Minecraft.m_91087_().f_91080_ == null) {
				// The event phase is not tested, so this runs in both phases of every client tick.
				FREEFALL_KEY.m_90859_();
			}
		}
	}
}
