// Stand-in for the game.
package net.minecraft.network;

public record Connection(boolean m_129537_, boolean m_129536_) {}
