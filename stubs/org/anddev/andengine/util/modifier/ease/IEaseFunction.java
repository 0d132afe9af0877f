/* Stand-in for AndEngine GLES1's IEaseFunction: how much of a change is done at a time. */
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	public static final IEaseFunction DEFAULT = new IEaseFunction() {
		@Override
		public float getPercentage(final float pSecondsElapsed, final float pDuration) {
			return pSecondsElapsed / pDuration;
		}
	};

	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
