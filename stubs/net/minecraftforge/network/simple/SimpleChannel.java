// Stand-in for Forge: messages are encoded and queued until the game hands them on.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;

import net.minecraft.network.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;

public class SimpleChannel {
	/**
	 * Shared by every channel; nothing moves until handOn runs.
	 */
	private static final Queue<Consumer<ServerPlayer>> QUEUE = new ArrayDeque<>();
	private final Map<Class<?>, Integer> indices = new HashMap<>();
	private final Map<Integer, Message<?>> messages = new HashMap<>();

	private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		void handle(FriendlyByteBuf buffer, ServerPlayer sender) { handler.accept(decoder.apply(buffer), () -> new NetworkEvent.Context(sender)); }
	}

	/**
	 * Returns nothing, unlike Forge's.
	 */
	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		indices.put(type, index);
		messages.put(index, new Message<>(encoder, decoder, handler));
	}

	public <M> void sendToServer(M message) { queue(message, true); }
	/**
	 * The connection is ignored here.
	 */
	public <M> void sendTo(M message, Connection connection, NetworkDirection direction) { queue(message, direction == NetworkDirection.PLAY_TO_SERVER); }
	/**
	 * The target is ignored; the message reaches the one client.
	 */
	public <M> void send(PacketDistributor.PacketTarget target, M message) { queue(message, false); }

	@SuppressWarnings("unchecked")
	private <M> void queue(M message, boolean toServer) {
		int index = indices.get(message.getClass());
		FriendlyByteBuf buffer = new FriendlyByteBuf();
		buffer.writeInt(index);
		((Message<M>) messages.get(index)).encoder.accept(message, buffer);
		QUEUE.add(server -> messages.get(buffer.readInt()).handle(buffer, toServer ? server : null));
	}

	// hands on the queue, and what its messages send in turn; server is the sender on the way to the server
	public static void handOn(ServerPlayer server) {
		while (!QUEUE.isEmpty())
			QUEUE.poll().accept(server);
	}
}
