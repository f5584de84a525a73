// Stand-in for the animation library.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public record KeyframeAnimationPlayer(KeyframeAnimation getData) implements IAnimation {}
