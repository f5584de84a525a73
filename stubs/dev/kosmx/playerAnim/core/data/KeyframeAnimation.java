// Stand-in for the animation library.
package dev.kosmx.playerAnim.core.data;

import net.minecraft.resources.ResourceLocation;

public record KeyframeAnimation(ResourceLocation id) {}
