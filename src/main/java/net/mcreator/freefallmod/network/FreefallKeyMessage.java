/*
 * Client-to-server message for the freefall key, encoded as two ints in a fixed order. The handler
 * queues pressAction on the game thread, which starts the freefall procedure for the sending
 * player when type is 0 and does nothing for any other type.
 */
package net.mcreator.freefallmod.network;

import java.util.function.Supplier;

import net.mcreator.freefallmod.procedures.FreefallKeyOnKeyPressedProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class FreefallKeyMessage {
	int type, pressedms;

	public FreefallKeyMessage(int type, int pressedms) {
		this.type = type;
		this.pressedms = pressedms;
	}

	public FreefallKeyMessage(FriendlyByteBuf buffer) {
		this.type = buffer.readInt();
		this.pressedms = buffer.readInt();
	}

	public static void buffer(FreefallKeyMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.type);
		buffer.writeInt(message.pressedms);
	}

	public static void handler(FreefallKeyMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// Network handlers run off the game thread, so the work is queued. getSender is the server
		// player that sent the packet.
		context.enqueueWork(() -> pressAction(context.getSender(), message.type, message.pressedms));
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		if (type == 0) {
			FreefallKeyOnKeyPressedProcedure.execute(entity.m_9236_(), entity);
		}
	}
}
