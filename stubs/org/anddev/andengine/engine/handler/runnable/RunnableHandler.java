/* Stand-in for AndEngine GLES1's RunnableHandler: nothing in the project posts work to it, so an update has nothing to run. */
package org.anddev.andengine.engine.handler.runnable;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class RunnableHandler implements IUpdateHandler {
	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}
}
