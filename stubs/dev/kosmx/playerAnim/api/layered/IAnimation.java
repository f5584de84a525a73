// Stand-in for the animation library.
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {}
