package com.fenmemex.ninja;

import android.app.Activity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.primitive.Rectangle;

/**
 * The board that Back and Exit show: a plain coloured rectangle on the HUD, below the camera
 * until shown. It shows no ad. A second show while it is in view leaves the activity.
 */
public class ADBoard10 extends Rectangle {
	private Camera mCamera;
	private Activity mActivity;
	private boolean mShowed = false;

	public ADBoard10(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
		this.setColor(0.1f, 0.1f, 0.1f);
	}

	public void init(HUD pHud, Engine pEngine, Activity pActivity) {
		this.mCamera = pEngine.getCamera();
		this.mActivity = pActivity;
	}

	/**
	 * Slides the board up until its bottom meets the bottom of the camera; once it is in view, the
	 * next call finishes the activity.
	 */
	public void show() {
		if (this.mShowed) {
			this.mActivity.finish();
			return;
		}
		// Set before the slide ends, so a second call finishes the activity even while the board
		// is still moving.
		this.mShowed = true;
		// With a 640 camera and a 128 board the target Y is 512, reached in half a second.
		this.registerEntityModifier(new MoveYModifier(0.5f, this.getY(), this.mCamera.getHeight() - this.getHeight()));
	}
}
