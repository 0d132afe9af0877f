/* Stand-in for AndEngine GLES1's IUpdateHandler. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	/**
	 * AndEngine's interface also declares reset().
	 */
	public void onUpdate(final float pSecondsElapsed);
}
