// Stand-in for the game.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.network.chat.Component;

public class FriendlyByteBuf {
	private final ByteBuffer data = ByteBuffer.allocate(32767);
	private int read;

	public void writeInt(int value) { data.putInt(value); }
	public int readInt() { read += 4; return data.getInt(read - 4); }
	public void writeBoolean(boolean value) { data.put((byte) (value ? 1 : 0)); }
	public boolean readBoolean() { return data.get(read++) != 0; }
	/**
	 * Sends only the plain text with an int length, whereas the game sends JSON.
	 */
	public void m_130083_(Component component) { byte[] text = component.getString().getBytes(StandardCharsets.UTF_8); writeInt(text.length); data.put(text); }
	public Component m_130238_() { byte[] text = new byte[readInt()]; data.get(read, text); read += text.length; return Component.m_237113_(new String(text, StandardCharsets.UTF_8)); }
}
