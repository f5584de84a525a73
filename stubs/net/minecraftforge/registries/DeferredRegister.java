// Stand-in for Forge: the entries reach the registry once the register is attached to a bus.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public record DeferredRegister<T>(IForgeRegistry<T> registry, String modid, Map<ResourceLocation, Supplier<? extends T>> entries) {
	public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) { return new DeferredRegister<>(registry, modid, new LinkedHashMap<>()); }
	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> entry) { entries.put(new ResourceLocation(modid, name), entry); return new RegistryObject<>(); }
	public void register(IEventBus bus) { entries.forEach((name, entry) -> registry.entries.put(name, entry.get())); }
}
