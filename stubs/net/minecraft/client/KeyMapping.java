// Stand-in for the game.
package net.minecraft.client;

public class KeyMapping {
	public final String name, category;
	public final int key;
	private boolean down;
	private int clicks;

	public KeyMapping(String name, int key, String category) { this.name = name; this.key = key; this.category = category; }
	/**
	 * Each press also adds a click here; the game's setter only records the state, and clicks are
	 * counted elsewhere.
	 */
	public void m_7249_(boolean down) { clicks += down && !this.down ? 1 : 0; this.down = down; }
	public boolean m_90859_() { if (clicks == 0) return false; clicks--; return true; }
}
