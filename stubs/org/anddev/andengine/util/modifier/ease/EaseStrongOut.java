/* Stand-in for AndEngine GLES1's EaseStrongOut: fast at first, slowing to the end. */
package org.anddev.andengine.util.modifier.ease;

public class EaseStrongOut implements IEaseFunction {
	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	public static EaseStrongOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float remaining = 1 - pSecondsElapsed / pDuration;
		return 1 - remaining * remaining * remaining * remaining * remaining;
	}
}
