/* Stand-in for AndEngine GLES1's HUD: a scene fixed to the camera. It draws nothing. */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
	public HUD() {
		super(0);
	}
}
