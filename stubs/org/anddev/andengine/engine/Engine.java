/* Stand-in for AndEngine GLES1's Engine: while started it updates 60 times a second on the main looper and takes touches in camera coordinates. It draws nothing. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mStartTime;
	private long mLastTime;
	private long mTicks;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			Engine.this.onUpdate((now - Engine.this.mLastTime) / 1000f);
			Engine.this.mLastTime = now;
			Engine.this.scheduleTick();
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mStartTime = this.mLastTime = SystemClock.uptimeMillis();
			this.mTicks = 0;
			this.scheduleTick();
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	/**
	 * Tick n is due n * 1000 / 60 ms after start, in whole milliseconds, on the main looper;
	 * AndEngine itself updates on its own update thread rather than the main looper.
	 */
	private void scheduleTick() {
		this.mTicks++;
		this.mHandler.postAtTime(this.mTick, this.mStartTime + this.mTicks * 1000 / 60);
	}

	/** Updates run on the main looper, so the runnable is posted there. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mHandler.post(pRunnable);
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		final HUD hud = this.getCamera().getHUD();
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	/** The HUD sees the touch first, in camera coordinates; then the scene, in scene coordinates. */
	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		final Camera camera = this.getCamera();
		final HUD hud = camera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(pTouchEvent)) {
			return true;
		}
		return this.mScene != null && this.mScene.onSceneTouchEvent(TouchEvent.obtain(camera.getMinX() + pTouchEvent.getX(), camera.getMinY() + pTouchEvent.getY(), pTouchEvent.getAction()));
	}

	public Camera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}
}
