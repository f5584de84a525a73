// Stand-in for Forge: a new capability for each call; the mod asks once for its type.
package net.minecraftforge.common.capabilities;

public class CapabilityManager {
	public static <T> Capability<T> get(CapabilityToken<T> type) { return new Capability<>(); }
}
