/* Stand-in for AndEngine GLES1's WakeLockOptions. */
package org.anddev.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
