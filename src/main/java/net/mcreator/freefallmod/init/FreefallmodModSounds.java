/*
 * Declares the two freefall sound events, freefall and freefall_fast in the freefallmod namespace,
 * through a deferred register whose entries exist only after REGISTRY is attached to the mod event
 * bus; FreefallProcedure looks them up by their string ids rather than through these fields.
 */
package net.mcreator.freefallmod.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FreefallmodModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "freefallmod");
	public static final RegistryObject<SoundEvent> FREEFALL = REGISTRY.register("freefall", () -> SoundEvent.m_262824_(new ResourceLocation("freefallmod", "freefall")));
	public static final RegistryObject<SoundEvent> FREEFALL_FAST = REGISTRY.register("freefall_fast", () -> SoundEvent.m_262824_(new ResourceLocation("freefallmod", "freefall_fast")));
}
