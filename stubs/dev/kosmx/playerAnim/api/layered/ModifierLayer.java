// Stand-in for the animation library.
package dev.kosmx.playerAnim.api.layered;

public class ModifierLayer<T extends IAnimation> implements IAnimation {
	private T animation;

	public void setAnimation(T animation) { this.animation = animation; }
	public T getAnimation() { return animation; }
	/**
	 * Any stored animation counts as active here, whereas the library also asks the animation
	 * itself.
	 */
	public boolean isActive() { return animation != null; }
}
